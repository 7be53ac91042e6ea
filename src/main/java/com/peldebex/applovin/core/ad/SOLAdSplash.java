/*
 * Wraps an AppLovin MAX app-open ad for the shared ad base class. initAd builds a MaxAppOpenAd for
 * the unit id, attaches a listener and a revenue listener, and starts loading. showAd stores the
 * place id and, if the ad is ready, posts the display to AdManager. SDK events go to base-class
 * hooks, but only impressions and revenue are also reported through SOLApplovinMaxMgr.AddListener.
 * A close, a load failure or a display failure each request a new load with tryLoadAd(0).
 */
package com.peldebex.applovin.core.ad;

import android.app.Activity;

import androidx.annotation.Keep;

import core.AdManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.applovin.core.SOLApplovinMaxMgr;
import com.peldebex.util.debug.SOLDebug;

import com.peldebex.ad.base.SOLAdInterface;

import za.AdCallType;

public class SOLAdSplash extends SOLAdInterface {

    private MaxAppOpenAd appOpenAd;

    private boolean displayed = false;
    private boolean loadRequested = false;

    @Keep
    public SOLAdSplash(Activity activity, SOLAdParamUnit param, int type) {
        super(activity, param, type);
        this.mIsLoading = false;
    }


    /**
     * Reached only through the AdManager.post in showAd, after isReady has confirmed appOpenAd is
     * non-null.
     */
    private void showAppOpen(String placeId) {
        this.appOpenAd.showAd(placeId);
    }

    @Override
    public void initAd() {
        if (this.mIsInit) return;
        // Same one-time guard as the rewarded ad; the flag is cleared when no activity is
        // available, so a later call can retry.
        this.mIsInit = true;

        if (this.mActivity == null) {
            this.mIsInit = false;
            return;
        }

        SOLDebug.LogD("sol_max", SOLDebug.LogAdType(this.mType), " initAd");
        // A new MaxAppOpenAd is built for each instance, and nothing here catches exceptions from
        // setup.
        this.appOpenAd = new MaxAppOpenAd(this.getAdUnitId(), this.mActivity);
        this.appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onAdLoaded: ", maxAd.getAdUnitId());
                onAdSdkLoaded(maxAd.getNetworkName());
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onAdDisplayed: ", maxAd.getAdUnitId());
                displayed = true;
                // The impression value passed is 0; revenue arrives separately through the revenue
                // listener.
                onAdSdkImpression(maxAd.getNetworkName(), 0);
                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_IMPRESSION, mType, mPlaceId, "", false, maxAd);
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onAdHidden: ", maxAd.getAdUnitId());
                onAdSdkClose(maxAd.getNetworkName());
                // Requests the next ad right after a close with no delay, so one is preloaded for
                // the next show.
                tryLoadAd(0);
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                SOLDebug.LogW("sol_max", SOLDebug.LogAdType(mType), " onAdLoadFailed: ", SOLDebug.LogStr(error.getCode()));
                onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                SOLApplovinMaxMgr.getInstance().logWaterfall(error, mType);
                tryLoadAd(0);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                SOLDebug.LogW("sol_max", SOLDebug.LogAdType(mType), " onAdDisplayFailed:");
                onSdkImpressionFailed(maxAd.getNetworkName(), String.valueOf(error.getCode()), error.getMessage());
                // A failed display triggers a reload but, unlike the load-failure path, no
                // waterfall log.
                tryLoadAd(0);
            }

            @Override
            public void onAdClicked(final MaxAd maxAd) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onAdClicked: ", maxAd.getAdUnitId());
                onAdSdkClick(maxAd.getNetworkName());
            }
        });

        this.appOpenAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_Revenue, mType, mPlaceId, "", false, ad);
            }
        });

        loadAd();

    }

    @Override
    public boolean isReady(int type, String placeId) {


        if (this.appOpenAd != null) {
            // Returns false while the AppLovin SDK is not initialized, even if an ad has loaded.
            if (!AppLovinSdk.getInstance(this.mActivity).isInitialized()) return false;
            return this.appOpenAd.isReady();
        }

        return false;
    }

    @Override
    public void loadAd() {
        // Does nothing until initAd has created the ad, and there is no sub-adapter path, so
        // onLoadBefore runs on every load.
        if (this.appOpenAd != null) {
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(this.mType), " loadAd: ");
            this.onLoad();
            this.onLoadBefore();
            this.appOpenAd.loadAd();
        }
    }

    @Override
    public void showAd(String placeId) {
        // With no activity nothing happens, and no report is sent.
        if (this.mActivity != null) {
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(this.mType), " showAd: ", placeId);
            this.mPlaceId = placeId;
            this.onAdShow();
            // If the ad is not ready nothing further happens: there is no failure report and no
            // reload request.
            if (this.isReady(1, placeId)) {
                this.onAdShowReady();
                AdManager.getInstance().post(() -> showAppOpen(placeId));
            }
        }
    }


}
