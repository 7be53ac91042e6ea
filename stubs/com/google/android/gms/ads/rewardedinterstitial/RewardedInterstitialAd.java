// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd).
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedInterstitialAd extends FullScreenAd {
    private RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback callback) {
        answerLoad(adUnitId, callback, RewardedInterstitialAd::new);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The activity is ignored, and showOnce is given RewardItem.DEFAULT_REWARD, not the reward
        // the real SDK reads from the served ad.
        showOnce(() -> listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD));
    }
}
