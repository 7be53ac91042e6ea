// Stand-in for the dravivan SDK (com.dravivan.sdk.ad.video.RewardedVideoListener): rewarded video events, each a
// no-op until overridden.
package com.dravivan.sdk.ad.video;

import com.vallania.sdk.ads.rewardads.DravivanRewardInfo;
import com.vallania.sdk.base.common.DravivanIds;
import com.vallania.sdk.flow.model.ComponentError;

public class RewardedVideoListener {
    public void onRewardedVideoAdLoadSuccess(DravivanIds ids) {
    }

    public void onRewardedVideoAdLoadFailed(DravivanIds ids, ComponentError error) {
    }

    public void onRewardedVideoAdShowed(DravivanIds ids) {
    }

    public void onRewardedVideoAdShowFailed(DravivanIds ids, ComponentError error) {
    }

    public void onRewardedVideoAdStarted(DravivanIds ids) {
    }

    public void onRewardedVideoAdRewarded(DravivanIds ids, DravivanRewardInfo rewardInfo) {
    }

    public void onRewardedVideoAdCompleted(DravivanIds ids) {
    }

    public void onRewardedVideoAdClicked(DravivanIds ids) {
    }

    public void onRewardedVideoAdClosed(DravivanIds ids) {
    }
}
