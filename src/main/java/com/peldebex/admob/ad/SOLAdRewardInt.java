/*
 * Loads and shows AdMob rewarded interstitial ads through a single slot, rewardedInterstitialAd.
 * initAd builds all callbacks and then posts a load through AdManager, and onAdLoaded fills the
 * slot and attaches the paid and full-screen callbacks at once. showAd fails at once unless an ad
 * is ready; otherwise it posts showRewardedInterstitial. A dismissal, a failed show and a failed
 * load each empty the slot and call tryLoadAd(0). rewardEarned, set by the reward listener,
 * decides between success and cancel on dismiss.
 */
package com.peldebex.admob.ad;

import android.app.Activity;

import core.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.peldebex.ad.base.SOLAdInterface;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.util.debug.SOLDebug;

import ads.admob.adapter.AdmobAdapter;

import za.AdCallType;

public class SOLAdRewardInt extends SOLAdInterface {
    private RewardedInterstitialAd rewardedInterstitialAd = null;
    RewardedInterstitialAdLoadCallback loadCallback;
    FullScreenContentCallback fullScreenCallback;
    OnPaidEventListener paidEventListener;
    OnUserEarnedRewardListener userEarnedListener;

    /**
     * Set only by userEarnedListener and cleared on dismiss, so each show starts without a reward.
     */
    private boolean rewardEarned = false;

    public SOLAdRewardInt(Activity activity, SOLAdParamUnit paramAd, int adType) {
        super(activity, paramAd, adType);
    }

    private void loadAdInBackground() {
        // A filled slot means no new load is made; the load itself runs through AdManager's post.
        if (rewardedInterstitialAd != null) return;
        AdManager.getInstance().post(this::loadAdInternal);
    }

    private void loadAdInternal() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Needs loadCallback, which createCallbacks builds in initAd before the first load.
        RewardedInterstitialAd.load(mActivity, getAdUnitId(), adRequest, loadCallback);
    }

    private void showRewardedInterstitial() {
        if (rewardedInterstitialAd != null) {
            // userEarnedListener is shared by every show and sets rewardEarned on this instance.
            rewardedInterstitialAd.show(mActivity, userEarnedListener);
        } else {
            SOLDebug.LogD("sol_admob", "AdIntReward showAd: The rewarded ad wasn't ready yet.");
            notifyShowFailed();
        }
    }

    private void applyFullScreenCallback() {
        // Assumes a non-null slot; it is called only from onAdLoaded, right after the slot is
        // filled.
        rewardedInterstitialAd.setFullScreenContentCallback(fullScreenCallback);
    }

    /**
     * Puts into mNetworkName the name of the serving ad source, or the mediation adapter class
     * name when there is no loaded adapter info; later logs and reports read this field.
     */
    private void updateNetworkName(RewardedInterstitialAd ad) {
        ResponseInfo responseInfo = ad.getResponseInfo();
        AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (loadedAdapterResponseInfo != null) {
            mNetworkName = loadedAdapterResponseInfo.getAdSourceName();
        } else {
            mNetworkName = responseInfo.getMediationAdapterClassName();
        }
    }

    private void notifyShowFailed() {
        AdmobAdapter.notifyAdStatus(AdCallType.CALL_FAILED, mType, mPlaceId, "", true);
    }

    private void createCallbacks() {
        loadCallback = new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                updateNetworkName(ad);
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdLoaded: ", mNetworkName);
                onAdSdkLoaded(mNetworkName);

                // The callbacks are attached at load time, so the ad can be shown without further
                // setup.
                rewardedInterstitialAd = ad;
                if (paidEventListener != null) {
                    rewardedInterstitialAd.setOnPaidEventListener(paidEventListener);
                }
                applyFullScreenCallback();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                String code = String.valueOf(loadAdError.getCode());
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdFailedToLoad: ", mNetworkName, "，code :", code, ", msg : ", loadAdError.getMessage());
                // Clearing the slot makes isReady report false until a later load succeeds.
                rewardedInterstitialAd = null;
                onAdSdkLoadFailed(code, loadAdError.getMessage());
                tryLoadAd(0);
            }
        };

        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdClicked");
                onAdSdkClick(mNetworkName);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdDismissedFullScreenContent: ", mNetworkName, " ad was closed.");
                if (!rewardEarned) {
                    AdmobAdapter.notifyAdStatus(AdCallType.CALL_CANCEL, mType, mPlaceId, "", true);
                } else {
                    AdmobAdapter.notifyAdStatus(AdCallType.CALL_SUCCESS, mType, mPlaceId, "", true);
                }
                rewardEarned = false;
                // The closed ad is dropped because loadAdInBackground does not load while the slot
                // is filled.
                rewardedInterstitialAd = null;
                onAdSdkClose(mNetworkName);
                // Only close and a failed show replace the ad; an impression leaves the slot
                // untouched.
                tryLoadAd(0);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                String code = String.valueOf(adError.getCode());
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdFailedToShowFullScreenContent: code :", code, ", msg : ", adError.getMessage());
                onSdkImpressionFailed(mNetworkName, code, adError.getMessage());
                rewardedInterstitialAd = null;
                notifyShowFailed();
                tryLoadAd(0);
            }

            @Override
            public void onAdImpression() {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdImpression: ", mNetworkName, " ad displayed successfully.");
                onAdSdkImpression(mNetworkName, 0.0);
                AdmobAdapter.notifyAdStatus(AdCallType.CALL_AD_IMPRESSION, mType, mPlaceId, "", false);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdShowedFullScreenContent: ", mNetworkName);
            }
        };

        paidEventListener = new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onPaidEvent: ", mNetworkName);
                // Paid events are reported only while the slot still holds the ad; the network
                // passed is the response's mediation adapter class name, not mNetworkName.
                if (rewardedInterstitialAd != null) {
                    AdmobAdapter.reportAdRevenue(AdCallType.CALL_Revenue, mType, adValue, rewardedInterstitialAd.getAdUnitId(), rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName(), rewardedInterstitialAd.getResponseInfo(), mPlaceId);
                }
            }
        };

        userEarnedListener = new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onUserEarnedReward: Advertisement finished playing, send reward.");
                // Set before onAdSdkRewarded so that the dismiss handler reports CALL_SUCCESS.
                rewardEarned = true;
                onAdSdkRewarded(mNetworkName);
            }
        };
    }

    @Override
    public void initAd() {
        if (mIsInit) return;
        // Repeated calls do nothing; with no Activity the flag is undone so that a later call can
        // retry.
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " init");
        // The callbacks must exist before the posted load passes loadCallback to the SDK.
        createCallbacks();
        loadAdInBackground();
    }

    @Override
    public boolean isReady(int autoInit, String place) {
        onInitLoad();
        // A filled slot still counts as not ready while the inherited mIsLoading flag is set.
        return rewardedInterstitialAd != null && !mIsLoading;
    }

    @Override
    public void loadAd() {
        loadAdInBackground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showAd(String placeId) {
        try {
            mPlaceId = placeId;
            onAdShow();
            // There is no pending-show state here, so an ad that is not ready right now fails the
            // request at once.
            if (isReady() && mActivity != null) {
                onAdShowReady();
                // Shown through AdManager's post; showRewardedInterstitial checks the slot again
                // because it may have been emptied in between.
                AdManager.getInstance().post(this::showRewardedInterstitial);
            } else {
                SOLDebug.LogD("sol_admob", "AdIntReward showAd: The rewarded ad wasn't ready yet.");
                notifyShowFailed();
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_admob", e);
            notifyShowFailed();
        }
    }
}
