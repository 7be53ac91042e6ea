/*
 * Relays the SDK's reward callback for a shown rewarded ad to the owning SOLAdReward.
 */
package com.peldebex.admob.ad;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.peldebex.util.debug.SOLDebug;

class RewardEarnedListener implements OnUserEarnedRewardListener {
    final SOLAdReward owner;

    RewardEarnedListener(SOLAdReward owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(owner.mType),
                " onUserEarnedReward: ", owner.mNetworkName
        );
        // Set before onAdSdkRewarded so that the owner's dismiss handler reports success rather
        // than cancel.
        owner.rewardEarned = true;
        owner.onAdSdkRewarded(owner.mNetworkName);
    }
}
