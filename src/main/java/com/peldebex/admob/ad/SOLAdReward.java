/*
 * Loads and shows AdMob rewarded ads, either through the SDK preloader or through its own loads
 * into a single slot (Requests == 1) or a cache list (Requests > 1). initAd builds the callbacks
 * and then starts preloading or loading. showAd records the placement, takes an ad from
 * getAvailableAd into rewardedAd and posts showRewardedAd, which attaches the callbacks and shows
 * the ad. The full-screen callbacks report cancel, success or failure to AdmobAdapter and call
 * reset, which drops the shown ad and, outside preload mode, loads a new one. rewardEarned is
 * shared with RewardEarnedListener and is read when the ad is dismissed.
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
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAdPreloader;
import com.peldebex.ad.SOLAdsStatus;
import com.peldebex.ad.base.SOLAdInterface;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.util.debug.SOLDebug;

import java.util.ArrayList;

import ads.admob.adapter.AdmobAdapter;

import za.AdCallType;

public class SOLAdReward extends SOLAdInterface {
    private RewardedAd rewardedAd = null;
    /**
     * The ad last shown. Its paid event reports this ad, even after reset has emptied the slot at
     * impression.
     */
    private RewardedAd shownAd = null;
    /**
     * Built only on the non-preload path, by createLoadCallback; requestAd passes it to
     * RewardedAd.load, so it must exist before the first load.
     */
    RewardedAdLoadCallback loadCallback;
    /**
     * Created once in initAd and attached by applyCallbacks to whichever ad is about to be shown,
     * whether it came from the slot, the cache or the preloader.
     */
    FullScreenContentCallback fullScreenCallback;
    OnPaidEventListener paidEventListener;

    /**
     * Set by RewardEarnedListener during playback; on dismiss it decides between CALL_SUCCESS and
     * CALL_CANCEL, and it is cleared afterwards for the next show.
     */
    boolean rewardEarned = false;

    public SOLAdReward(Activity activity, SOLAdParamUnit paramAd, int adType) {
        super(activity, paramAd, adType);
        // Requests chooses the storage: 1 uses the rewardedAd slot and more than 1 a cache list;
        // with 0 or less neither exists and requestAdIfNeeded never loads.
        if (paramAd.Requests > 1) mCacheAd = new ArrayList<>();
    }

    private void requestAd() {
        // The superclass hooks run before the asynchronous load starts; its result arrives in
        // loadCallback.
        onLoad();
        onLoadBefore();
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(mActivity, getAdUnitId(), adRequest, loadCallback);
    }

    private void requestAdIfNeeded() {
        // In single-slot mode every call sends a request; in cache mode a request goes out only
        // while the list is short of Requests, e.g. Requests 3 with 2 cached sends one more.
        if (mParamAd.Requests == 1) {
            requestAd();
        } else if (mCacheAd != null && mCacheAd.size() < mParamAd.Requests) {
            requestAd();
        }
    }

    private void createLoadCallback() {
        loadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                String code = String.valueOf(loadAdError.getCode());
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdFailedToLoad: code :", code, ", msg : ", loadAdError.getMessage());
                onAdSdkLoadFailed(code, loadAdError.getMessage());
                // The slot and the cache are left unchanged when a load fails.
                tryLoadAd(0);
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                updateNetworkName(ad);
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdLoaded: ", mNetworkName);
                onAdSdkLoaded(mNetworkName);
                if (mParamAd.Requests == 1) {
                    rewardedAd = ad;
                } else if (mCacheAd != null) {
                    mCacheAd.add(ad);
                }

                // When AutoInit is 2, a showAd that arrived before any ad was ready leaves the
                // status at Ad_Ready; this load then completes that pending show for the same
                // placement.
                if (AutoInit == 2 && mAdStatus == SOLAdsStatus.Ad_Ready) {
                    showAd(mPlaceId);
                }
            }
        };
    }

    private void createCallbacks() {
        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdClicked: ", mNetworkName);
                onAdSdkClick(mNetworkName);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdDismissedFullScreenContent: ", mNetworkName, " ad was closed.");
                // The outcome reported to AdmobAdapter depends on whether RewardEarnedListener ran
                // during this show.
                if (!rewardEarned) {
                    AdmobAdapter.notifyAdStatus(AdCallType.CALL_CANCEL, mType, mPlaceId, "", true);
                } else {
                    AdmobAdapter.notifyAdStatus(AdCallType.CALL_SUCCESS, mType, mPlaceId, "", true);
                }
                onAdSdkClose(mNetworkName, rewardEarned);
                // Cleared so that the next show starts without a reward.
                rewardEarned = false;
                // mLoadingTiming picks when the shown ad is dropped and replaced: 0 resets here at
                // close and 1 at impression below; any other value resets at neither point.
                if (mLoadingTiming == 0) reset();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                String code = String.valueOf(adError.getCode());
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdFailedToShowFullScreenContent: ", mNetworkName, " ，code :", code, ", msg : ", adError.getMessage());
                onSdkImpressionFailed(mNetworkName, code, adError.getMessage());
                notifyShowFailed();
                // Whatever mLoadingTiming is, a failed show always discards the ad and, outside
                // preload mode, loads another.
                reset();
            }

            @Override
            public void onAdImpression() {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdImpression: ", mNetworkName, " ad displayed successfully.");
                onAdSdkImpression(mNetworkName, 0.0);
                AdmobAdapter.notifyAdStatus(AdCallType.CALL_AD_IMPRESSION, mType, mPlaceId, "", false);
                // Resetting at impression starts the next load while the ad is still on screen;
                // the paid event still finds the ad through shownAd.
                if (mLoadingTiming == 1) reset();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdShowedFullScreenContent: ", mNetworkName, " ad displayed successfully.");
            }
        };

        paidEventListener = new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onPaidEvent: ", mNetworkName);
                RewardedAd currentAd = shownAd;
                if (currentAd != null) {
                    // AdValue is given in micros, so 1,500,000 micros gives a revenue of 1.5.
                    double revenue = adValue.getValueMicros() / 1_000_000.0;
                    onAdSdkRevenue(mNetworkName, revenue);
                    AdmobAdapter.reportAdRevenue(AdCallType.CALL_Revenue, mType, adValue, currentAd.getAdUnitId(), mNetworkName, currentAd.getResponseInfo(), mPlaceId);
                }
            }
        };
    }

    /**
     * Starts the SDK preloader for this unit with a buffer of getPreloadCount ads; these callbacks
     * only log, and getAvailableAd later takes ads with pollAd.
     */
    private void startPreload() {
        PreloadCallbackV2 preloadCallbackV2 =
                new PreloadCallbackV2() {
                    @Override
                    public void onAdPreloaded(String preloadId, ResponseInfo responseInfo) {
                        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdPreloaded: preloadId ：", preloadId, ", responseInfo:", SOLDebug.LogStr(responseInfo));
                    }

                    @Override
                    public void onAdFailedToPreload(
                            String preloadId, AdError adError) {
                        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdFailedToPreload: preloadId：", preloadId, ", adError:", adError.getMessage());
                    }

                    @Override
                    public void onAdsExhausted(String preloadId) {
                        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdsExhausted: preloadId ：", preloadId);
                    }
                };
        PreloadConfiguration preloadConfig =
                new PreloadConfiguration.Builder(getAdUnitId()).setBufferSize(getPreloadCount()).build();
        RewardedAdPreloader.start(getAdUnitId(), preloadConfig, preloadCallbackV2);
    }

    /**
     * Runs, posted through AdManager, after showAd has placed the ad in rewardedAd; each show gets
     * a fresh RewardEarnedListener that sets rewardEarned on this instance.
     */
    private void showRewardedAd() {
        applyCallbacks();
        if (rewardedAd != null) {
            rewardedAd.show(mActivity, new RewardEarnedListener(this));
        } else {
            SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " showAd: The rewarded ad wasn't ready yet.");
            notifyShowFailed();
        }
    }

    private void applyCallbacks() {
        // Attaching the callbacks at show time gives ads from the cache or the preloader the same
        // handlers as the slot ad.
        if (rewardedAd == null) return;
        if (fullScreenCallback != null) {
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
        }
        if (paidEventListener != null) {
            // Kept separately so that paid events still have an ad reference after reset clears
            // the slot.
            shownAd = rewardedAd;
            rewardedAd.setOnPaidEventListener(paidEventListener);
        }
    }

    /**
     * Stores in mNetworkName the ad source that served the ad, or the mediation adapter class name
     * when there is no loaded adapter info; later logs and reports read this shared field.
     */
    private void updateNetworkName(RewardedAd ad) {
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

    // Preload mode polls the SDK preloader; otherwise the single slot or the first cached ad is used.
    private RewardedAd getAvailableAd() {
        if (AdmobAdapter.getInstance().shouldPreload(this)) {
            RewardedAd ad = RewardedAdPreloader.pollAd(getAdUnitId());
            updateNetworkName(ad);
            return ad;
        } else {
            if (mParamAd.Requests == 1) return rewardedAd;
            else if (mCacheAd != null && mCacheAd.size() > 0) {
                // The cached ad is not removed here; showAd stores it in rewardedAd, and reset
                // later removes that same object from the list.
                return (RewardedAd) mCacheAd.get(0);
            }
        }
        return null;
    }

    @Override
    protected void OnAdShowFailed() {
        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " OnAdShowFailed()=> failed.");
        // A failure notice is sent only when a show request is still pending in Ad_Ready.
        if (mAdStatus == SOLAdsStatus.Ad_Ready) {
            notifyShowFailed();
        }
        super.OnAdShowFailed();
    }

    @Override
    public void initAd() {
        // Repeated calls do nothing; with no Activity the flag is undone so that a later call can
        // initialise.
        if (mIsInit) return;
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        setUserAdEntity();
        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " start init.");
        // Every ad shown in either mode needs the full-screen and paid callbacks, so they are
        // built before loading starts.
        createCallbacks();
        if (AdmobAdapter.getInstance().shouldPreload(this)) {
            startPreload();
        } else {
            // loadCallback must exist before requestAdIfNeeded issues the first load.
            createLoadCallback();
            requestAdIfNeeded();
        }
    }

    @Override
    public boolean isReady(int autoInit, String place) {
        // Checks the same source that getAvailableAd takes from: the preloader, else the cache
        // list if one exists, else the slot.
        onInitLoad();
        if (AdmobAdapter.getInstance().shouldPreload(this)) {
            return RewardedAdPreloader.isAdAvailable(getAdUnitId());
        } else {
            if (mCacheAd != null && !mCacheAd.isEmpty()) return true;
            else if (mCacheAd != null) return false;
            else return rewardedAd != null;
        }
    }

    @Override
    public void loadAd() {
        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " loadAd()=>Start");
        requestAdIfNeeded();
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
    protected void reset() {
        if (mCacheAd != null) {
            // Removes the ad just shown, which showAd copied from the cache into rewardedAd; in
            // single-slot mode there is no list.
            mCacheAd.remove(rewardedAd);
        }
        rewardedAd = null;
        // Loading is marked before the reload; in preload mode no request is made here.
        mIsLoading = true;
        if (!AdmobAdapter.getInstance().shouldPreload(this)) {
            loadAd();
        }
    }

    @Override
    public void showAd(String placeId) {
        try {
            // When AutoInit is 2 and no show is in progress, an uninitialised instance is
            // initialised through a message, and if nothing is ready a CloseTip message is
            // scheduled for 15 seconds later.
            if ((mAdStatus == SOLAdsStatus.Ad_None || mAdStatus == SOLAdsStatus.Ad_Close) && AutoInit == 2) {
                if (!mIsInit) AdmobAdapter.getInstance().sendMessageDelayed(mMapKey, "Init", mType, 0L);
                if (!isReady())
                    AdmobAdapter.getInstance().sendMessageDelayed(mMapKey, "CloseTip", mType, 15000L);
            }

            // Ad_Ready marks a pending request, which onAdLoaded checks so that it can show the ad
            // once one arrives.
            mAdStatus = SOLAdsStatus.Ad_Ready;
            mPlaceId = placeId;
            onAdShow();
            if (isReady() && mActivity != null) {
                if (AutoInit == 2)
                    AdmobAdapter.getInstance().removeMessages("CloseTip", mType);

                onAdShowReady();
                // The chosen ad goes into rewardedAd, so that showRewardedAd and reset both act on
                // it.
                this.rewardedAd = getAvailableAd();
                mAdStatus = SOLAdsStatus.Ad_Show;
                AdManager.getInstance().post(this::showRewardedAd);
            } else if (AutoInit != 2) {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " showAd: The rewarded ad wasn't ready yet.");
                notifyShowFailed();
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_admob", e);
            notifyShowFailed();
        }
    }
}
