/*
 * Wraps an AppLovin MAX interstitial. initAd creates the ad with its listeners and loads it, and
 * showAd(String) checks readiness and shows it on the UI thread. Reloads are driven by the
 * callbacks through tryLoadAd: a load or display failure retries with 0, a display with
 * mLoadingTiming 1 reloads after mParamAd.Delay, and a close with mLoadingTiming 0 calls
 * tryLoadAd(-1). Only the first load can go through the manager's sub adapter; later loads use the
 * MAX ad directly.
 */
package com.peldebex.applovin.core.ad;

import android.app.Activity;

import androidx.annotation.Keep;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.peldebex.ad.SOLAdsStatus;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.applovin.core.SOLApplovinMaxMgr;
import com.peldebex.util.debug.SOLDebug;

import com.peldebex.ad.base.SOLAdInterface;

import wa.AdLoadCallback;

import app.util.StringUtils;
import app.util.TimeUtils;

import za.AdCallType;

import core.AdManager;

public class SOLAdInterstitial extends SOLAdInterface {
    @Keep
    public SOLAdInterstitial(Activity pAct, SOLAdParamUnit idUnit, int type) {
        super(pAct, idUnit, type);
    }
    MaxInterstitialAd interstitialAd;
    private AdLoadCallback loadCallback;
    /**
     * Cleared the first time the sub-adapter path is taken, which makes that path one-shot for the
     * life of this object.
     */
    private boolean canLoadViaSubAdapter = true;

    @Override
    public void initAd() {
        // The init flag is cleared when there is no activity, so a later initAd can retry.
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        SOLDebug.LogD("sol_max",SOLDebug.LogAdType(mType)," initAd");

        setUserAdEntity();
        interstitialAd = new MaxInterstitialAd(getAdUnitId(), mActivity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType),
                        " onAdLoaded: Loaded successfully ", ad.getAdUnitId());
                onAdSdkLoaded(ad.getNetworkName());
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                SOLDebug.LogW("sol_max",SOLDebug.LogAdType(mType),
                        " onAdLoadFailed: code :", SOLDebug.LogStr(error.getCode()),
                        ", msg : ", error.getMessage(), "adUnitId: ", adUnitId);
                onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                SOLApplovinMaxMgr.getInstance().logWaterfall(error, mType);
                tryLoadAd(0);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                SOLDebug.LogW("sol_max",SOLDebug.LogAdType(mType),
                        " onAdDisplayFailed: code :", SOLDebug.LogStr(error.getCode()),
                        ", msg : ", error.getMessage(), "adUnitId: ", ad.getAdUnitId());
                onSdkImpressionFailed(ad.getNetworkName(), String.valueOf(error.getCode()), error.getMessage());
                tryLoadAd(0);
                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_DISPLAY_FAILED,mType,mPlaceId,"", true, ad);
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                SOLDebug.LogD("sol_max",SOLDebug.LogAdType(mType)," onAdDisplayed: ", ad.getAdUnitId());
                // The revenue is multiplied by 1000 for the impression report; for example, 0.002
                // becomes 2.0.
                onAdSdkImpression(ad.getNetworkName(), ad.getRevenue() * 1000d);

                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_IMPRESSION,mType,mPlaceId,"", false, ad);
                // With mLoadingTiming 1 the next ad is loaded while the current one is on screen;
                // with 0 it is loaded from onAdHidden.
                if (mLoadingTiming == 1) {
                    tryLoadAd((long) mParamAd.Delay);
                }
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                SOLDebug.LogD("sol_max",SOLDebug.LogAdType(mType)," onAdClicked: ", ad.getAdUnitId());

                onAdSdkClick(ad.getNetworkName());
                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_CLICK,mType,mPlaceId,"", false, ad);
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                SOLDebug.LogD("sol_max",SOLDebug.LogAdType(mType)," onAdHidden: Closed  ", ad.getAdUnitId());
                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_SUCCESS,mType,mPlaceId,"", true, ad);
                onAdSdkClose(ad.getNetworkName());
                if (mLoadingTiming == 0) {
                    tryLoadAd(-1);
                }
            }

        });

        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_Revenue,mType,mPlaceId, "", false, ad);
            }
        });
        loadAd();
    }

    private void showInterstitial() {
        interstitialAd.showAd();
    }

    @Override
    public boolean isReady(int type, String placeId) {
        onInitLoad();
        // The checks run in order: shown status, then new-user and cooldown checks, then MAX
        // readiness. A destroyed ad gives false.
        if (checkShowEdStatus()) {
            return false;
        }
        if (!checkNewUser() &&
                checkCd() && interstitialAd != null) {
            return interstitialAd.isReady();
        }
        return false;
    }

    @Override
    public void loadAd() {
        if (interstitialAd != null) {
            SOLDebug.LogD("sol_max",SOLDebug.LogAdType(mType)," load: ");
            onLoad();
            //sol跟sub广告加载
            if (SOLApplovinMaxMgr.getInstance().getSubAdapter() != null && canLoadViaSubAdapter) {
                canLoadViaSubAdapter = false;
                String adUnitId = mParamAd2.Value;
                if (loadCallback == null) {
                    loadCallback = new AdLoadCallback() {

                    };
                }
                SOLApplovinMaxMgr.getInstance().getSubAdapter().loadInterstitial(adUnitId, loadCallback);
            } else {
                // onLoadBefore runs only on the direct MAX load path.
                onLoadBefore();
                interstitialAd.loadAd();
                SOLDebug.LogD("sol_max",SOLDebug.LogAdType(mType)," interstitialAd.loadAd end");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are cleared before destroy so no callback reaches this object after teardown.
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            interstitialAd.setRevenueListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(String placeId) {
        try {
            // When checkShowEdStatus is true, only CALL_AD_SHOWED is reported, and it returns
            // before placeId is applied.
            if (checkShowEdStatus()) {
                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_SHOWED, mType, mPlaceId, "", false,null);
                return;
            }
            // An empty placeId keeps the previous mPlaceId; if none exists the literal "null" is
            // used.
            if (!placeId.isEmpty()) {
                mPlaceId = placeId;
            }
            if (StringUtils.isNullOrEmpty(mPlaceId)) {
                mPlaceId = "null";
            }

            onAdShow();
            final boolean isReady = isReady();
            SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_SHOW, mType, mPlaceId, "", false, null, isReady);
            if (mActivity != null && isReady) {
                onAdShowReady();
                // The status and show time are recorded before the show is posted to the UI
                // thread.
                mAdStatus = SOLAdsStatus.Ad_Show;
                mShowTime = TimeUtils.nowMillis();
                AdManager.getInstance().runOnUiThread(this::showInterstitial);
            } else {
                // Sent when there is no activity or the ad is not ready; no load is started here.
                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_FAILED, mType, mPlaceId, "", true,null);
            }
        } catch (Exception e){
            // Any exception, including a null placeId, is logged rather than thrown to the caller.
            SOLDebug.LogE("sol_max",e);
        }
    }
}
