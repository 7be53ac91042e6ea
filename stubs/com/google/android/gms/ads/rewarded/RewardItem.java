// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.rewarded.RewardItem).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    /** The reward given when the ad source names none. */
    RewardItem DEFAULT_REWARD = new RewardItem() {
    };
}
