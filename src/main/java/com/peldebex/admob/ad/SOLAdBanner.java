/*
 * Shows one AdMob banner inside container views looked up in the hosting activity, using top or
 * bottom containers by ad type and, for the collapsible types, sending the anchor side with the
 * request. initAd finds the containers, creates the AdView (which starts loading at once), and
 * sizes the containers while leaving the placeholder collapsed. The load listener feeds the
 * base-class hooks and, if a show was already requested (status Ad_Ready), displays the banner.
 * showAd(placeId) records the request and shows when ready, while closeAd hides the banner on the
 * main thread. Revenue is reported through a paid-event listener attached after each load.
 */
package com.peldebex.admob.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import core.AdManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.peldebex.ad.SOLAdsStatus;
import com.peldebex.ad.SOLAdsType;
import com.peldebex.ad.base.SOLAdInterface;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.util.debug.SOLDebug;

import ads.admob.adapter.AdmobAdapter;

import app.util.ScreenUtils;

import resources.IdRes;

import za.AdCallType;

public class SOLAdBanner extends SOLAdInterface {
    private static final String TAG = "sol_admob";

    /**
     * Null until createAdView runs and again after onDestroy; from then on show, hide, load and
     * revenue reporting all return without doing anything.
     */
    private AdView adView;
    /**
     * Set in createAdView, which initAd calls just before reading the width and height, so that
     * call must come first.
     */
    AdSize adSize;
    /**
     * Pixel height the placeholder opens to on show: the banner height in dp converted to pixels,
     * plus 4. For example, if BANNER's 50 dp rounds to 100 px on a screen, showHeight is 104.
     */
    int showHeight;
    /**
     * Refreshed on each load from the AdView and used only in the debug log.
     */
    boolean collapsible;
    /**
     * For the top types this is the same view as adContainer; for the bottom types they are two
     * views. The placeholder's height is switched between 0 and showHeight to open or close the
     * space.
     */
    ViewGroup placeholderContainer;
    ViewGroup adContainer;
    /**
     * Built at the end of initAd and attached to adView in onAdLoaded, not when the view is
     * created.
     */
    OnPaidEventListener paidEventListener;

    public SOLAdBanner(Activity activity, SOLAdParamUnit p, int type) {
        super(activity, p, type);
    }

    private AdSize bannerSize() {
        return AdSize.BANNER;
    }

    /**
     * Undoes showBanner by detaching the AdView and collapsing the placeholder. It returns early
     * if any view is missing, for example after onDestroy.
     */
    private void hideBanner() {
        if (adView == null || placeholderContainer == null || adContainer == null) {
            return;
        }
        adContainer.removeView(adView);
        placeholderContainer.getLayoutParams().height = 0;
        placeholderContainer.setVisibility(View.GONE);
    }

    private void showBanner() {
        if (placeholderContainer == null || adContainer == null || adView == null) {
            return;
        }
        placeholderContainer.getLayoutParams().height = showHeight;
        placeholderContainer.setVisibility(View.VISIBLE);
        // Removing first keeps addView from throwing when the AdView already has this parent;
        // removing a view that is not a child does nothing.
        adContainer.removeView(adView);
        adContainer.addView(adView);
    }

    /**
     * Prefers the source name of the adapter that filled the ad and falls back to the mediation
     * adapter class name. mNetworkName stays unchanged when there is no response info.
     */
    private void updateNetworkName() {
        ResponseInfo responseInfo = adView.getResponseInfo();
        if (responseInfo == null) {
            return;
        }
        AdapterResponseInfo childResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (childResponseInfo != null) {
            mNetworkName = childResponseInfo.getAdSourceName();
        } else {
            mNetworkName = responseInfo.getMediationAdapterClassName();
        }
    }

    /**
     * Called once from initAd; the load starts right away, so the listener must be set before
     * loadAd.
     */
    private void createAdView() {
        adView = new AdView(mActivity);
        adView.setAdUnitId(getAdUnitId());
        adSize = bannerSize();
        adView.setAdSize(adSize);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                updateNetworkName();
                collapsible = adView.isCollapsible();
                SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdLoaded: ", mNetworkName, collapsible ? " ":  " not collapsible.");
                onAdSdkLoaded(mNetworkName);
                AdmobAdapter.AddListener(AdCallType.CALL_AD_LOADED, mType, mPlaceId, "");
                // Ad_Ready means showAd(placeId) was called before this fill arrived, so the
                // pending show is done now.
                if (mAdStatus == SOLAdsStatus.Ad_Ready) {
                    showAd();
                }

                // Set again on every load, after any show.
                adView.setOnPaidEventListener(paidEventListener);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                updateNetworkName();
                String code = String.valueOf(adError.getCode());
                SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdLoadFailed: ", mNetworkName, " ,code :", code, ",message:", adError.getMessage());
                onAdSdkLoadFailed(code, adError.getMessage());
                // The failure is reported to the base class first, then tryLoadAd is asked to
                // retry.
                tryLoadAd(0);
            }

            @Override
            public void onAdOpened() {
                SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), mNetworkName, "  onAdOpened");
            }

            @Override
            public void onAdClicked() {
                SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdClicked: ", mNetworkName);
                onAdSdkClick(mNetworkName);
            }

            @Override
            public void onAdClosed() {
                SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdClosed");
                onAdSdkClose(mNetworkName);
            }

            @Override
            public void onAdImpression() {
                SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdImpression: ", mNetworkName);
                onAdSdkImpression(mNetworkName, 0);
            }
        });
        loadAd();
    }

    @Override
    public void closeAd() {
        if (mAdStatus == SOLAdsStatus.Ad_Show) {
            SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " is show to closeAd!");
            onAdClose();
            // Posted through AdManager because it changes views, which Android allows only on the
            // main thread.
            AdManager.getInstance().runOnMainThread(this::hideBanner);
            AdmobAdapter.AddListener(AdCallType.CALL_CLOSE, mType, mPlaceId, "");
        }
        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " is closeAd!");
        mAdStatus = SOLAdsStatus.Ad_Close;
    }

    @Override
    public void initAd() {
        // The init flag is cleared again when there is no activity, so a later call can retry.
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " init");
        // Types 1 and 17 use the top container; types 2 and 16 use the bottom containers.
        if (mType == SOLAdsType.AT_Banner_Top || mType == SOLAdsType.CollapsibleBannerTop) {
            placeholderContainer = adContainer = mActivity.findViewById(IdRes.banner_ad_container_top);
        } else if(mType == SOLAdsType.AT_Banner_Bottom || mType == SOLAdsType.CollapsibleBanner) {
            placeholderContainer = mActivity.findViewById(IdRes.banner_ad_container);
            adContainer = mActivity.findViewById(IdRes.banner_ad_container1);
        }
        // For a type matching neither branch the containers stay null and no AdView is made, so
        // loadAd does nothing and isReady returns false.
        if (placeholderContainer != null) {
            placeholderContainer.setVisibility(View.VISIBLE);
            createAdView();
            int adWidth = adSize.getWidth();
            int adHeight = adSize.getHeight();
            int height = ScreenUtils.dpToPxRounded(mActivity.getApplicationContext(), adHeight);
            showHeight = height + 4;
            // The containers start collapsed: the placeholder has height 0 and is gone, and the ad
            // container is fixed at the banner's pixel height.
            placeholderContainer.getLayoutParams().height = 0;
            adContainer.getLayoutParams().height = height;
            placeholderContainer.setVisibility(View.GONE);
        }

        // Converts micros to currency units, e.g. 1,250,000 micros gives 1.25. Nothing is reported
        // once the AdView is destroyed or has no response info.
        paidEventListener = adValue -> {
            SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onPaidEvent");
            if (adView == null ||
                    adView.getResponseInfo() == null) {
                return;
            }
            double revenue = adValue.getValueMicros() / 1000000.0;
            onAdSdkRevenue(mNetworkName, revenue);
            AdmobAdapter.reportAdRevenue(AdCallType.CALL_Revenue, mType, adValue,
                    adView.getAdUnitId(), mNetworkName,
                    adView.getResponseInfo(), mPlaceId);
        };
    }

    @Override
    public boolean isReady(int type, String placeId) {
        onInitLoad();
        if (adView != null) {
            return mIsLoaded;
        }
        return false;
    }

    @Override
    public void loadAd() {
        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " start loadAd!");
        if (adView != null) {
            // The base-class load hooks run before each request is sent.
            onLoad();
            onLoadBefore();
            // Collapsible banners (16 bottom, 17 top) pass the anchor through AdMob extras.
            if (mType == SOLAdsType.CollapsibleBanner || mType == SOLAdsType.CollapsibleBannerTop) {
                Bundle extras = new Bundle();
                // CollapsibleBanner anchors at "bottom", CollapsibleBannerTop at "top".
                String collapsibleType = mType == SOLAdsType.CollapsibleBanner ?
                        "bottom" : "top";
                extras.putString("collapsible", collapsibleType);
                AdRequest adRequest =
                        new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                adView.loadAd(adRequest);
                return;
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void showAd() {
        onAdShowReady();
        mAdStatus = SOLAdsStatus.Ad_Show;
        AdManager.getInstance().runOnMainThread(this::showBanner);
        AdmobAdapter.AddListener(AdCallType.CALL_AD_SHOW, mType, mPlaceId, "");
    }

    @Override
    public void showAd(@NonNull String placeId) {
        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " showAd!", SOLDebug.LogStr(mIsLoaded));
        mAdStatus = SOLAdsStatus.Ad_Ready;
        if (!placeId.isEmpty()) {
            this.mPlaceId = placeId;
        }
        onAdShow();
        if (isReady()) {
            showAd();
        }
    }
}
