/*
 * Shows an AdMob native ad as a banner inside containers taken from the host activity's layout.
 * initAd finds and sizes the containers, inflates the ad view, creates the listeners and starts
 * the first load, so listeners exist before any request uses them. A loaded ad replaces and
 * destroys the previous one, and if a show was already requested it is displayed at once. showAd
 * posts the view binding to AdManager, makes the container visible and calls tryLoadAd again,
 * while closeAd hides the container and sets the status to closed.
 */
package com.peldebex.admob.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.peldebex.ad.SOLAdsStatus;
import com.peldebex.ad.SOLAdsType;
import com.peldebex.ad.base.SOLAdInterface;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.util.debug.SOLDebug;

import java.util.Objects;

import ads.admob.adapter.AdLayoutIds;
import ads.admob.adapter.AdViewIds;
import ads.admob.adapter.AdmobAdapter;
import ads.admob.adapter.NativeBannerDimens;

import app.util.ScreenUtils;
import app.util.SdkInfo;

import core.AdManager;

import resources.IdRes;

import za.AdCallType;

public class SOLAdNativeBanner extends SOLAdInterface {
    /**
     * Outer container whose visibility is toggled; stays null when the layout lacks it or mType is
     * neither native banner type, which disables loading.
     */
    ViewGroup adContainer;
    /**
     * Inner container that receives nativeAdView; for the top type it is the same object as
     * adContainer.
     */
    ViewGroup adViewContainer;
    /**
     * Inflated once in initListeners and reused for every ad; null if inflation threw.
     */
    NativeAdView nativeAdView;
    /**
     * Currently held ad; its presence is what isReady(int, String) reports, and it is destroyed
     * when replaced or in onDestroy.
     */
    private NativeAd nativeAd;

    public SOLAdNativeBanner(Activity activity, SOLAdParamUnit params, int type) {
        super(activity, params, type);
    }

    private void loadNativeAd() {
        try {
            // onLoad and onLoadBefore run before the request is built; any exception from building
            // or loading is only logged, so a failed start leaves no retry here.
            onLoad();
            onLoadBefore();
            // Uses the listener fields, so initListeners must already have run; initAd calls it
            // before loadAd.
            AdLoader.Builder builder = new AdLoader.Builder(mActivity, getAdUnitId());
            builder.forNativeAd(nativeAdLoadedListener);
            AdLoader adLoader = builder.withAdListener(adListener).build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        } catch (Exception e) {
            SOLDebug.LogE("sol_admob", e);
        }
    }

    private void hideAdContainer() {
        if (adContainer != null)
            adContainer.setVisibility(View.GONE);
    }

    private void showAdContainer() {
        if (nativeAdView != null) {
            // The shared view is rebound to the current nativeAd on each show, and any old
            // children are removed first so the view is attached only once. For the top type this
            // clears the whole top container, because both fields point to it.
            populateNativeAdView(nativeAd, nativeAdView);
            adViewContainer.removeAllViews();
            adViewContainer.addView(nativeAdView);
        }
        // The container is made visible even when inflation failed and there is no ad view to add.
        adContainer.setVisibility(View.VISIBLE);
        // Passes 30000L, unlike the 0L passed after a close or a failed load.
        tryLoadAd(30000L);
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        if (nativeAdView == null) {
            return;
        }
        // Set the ad assets.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(AdViewIds.native_banner_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(AdViewIds.native_banner_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(AdViewIds.native_banner_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(AdViewIds.native_banner_app_icon));
        ((TextView) Objects.requireNonNull(nativeAdView.getHeadlineView())).setText(nativeAd.getHeadline());
        // A missing body text uses INVISIBLE, which keeps its space, while a missing icon uses
        // GONE, which removes the icon's space.
        if (nativeAd.getBody() == null && nativeAdView.getBodyView() != null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            if (nativeAdView.getBodyView() != null) {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
        }
        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(nativeAdView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(nativeAdView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(nativeAdView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(nativeAdView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Assign native ad object to the native view.
        nativeAdView.setNativeAd(nativeAd);
    }

    private void updateNetworkName(NativeAd ad) {
        ResponseInfo responseInfo = ad.getResponseInfo();
        if (responseInfo != null) {
            AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            if (adapterResponseInfo != null) {
                // Prefers the name of the ad source that actually served the ad and falls back to
                // the mediation adapter class name; with no response info mNetworkName keeps its
                // previous value.
                mNetworkName = adapterResponseInfo.getAdSourceName();
            } else {
                mNetworkName = responseInfo.getMediationAdapterClassName();
            }
        }
    }

    OnPaidEventListener paidEventListener;
    NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    AdListener adListener;

    private void initListeners() {

        paidEventListener = new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onPaidEvent: ", mNetworkName);
                if (nativeAd == null || nativeAd.getResponseInfo() == null) {
                    return;
                }
                // Converts micros to currency units, e.g. 2500 micros gives 0.0025.
                double revenue = (double) adValue.getValueMicros() / 1000000;
                onAdSdkRevenue(mNetworkName, revenue);
                AdmobAdapter.reportAdRevenue(AdCallType.CALL_Revenue, mType, adValue, getAdUnitId(), mNetworkName, nativeAd.getResponseInfo(), mPlaceId);
            }
        };

        try {
            // Inflated without a parent; the view is attached later in showAdContainer.
            nativeAdView = (NativeAdView) mActivity.getLayoutInflater().inflate(AdLayoutIds.admob_native_banner_unified, null);
        } catch (Exception e) {
            SOLDebug.LogE("sol_admob", e);
        }


        nativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                updateNetworkName(ad);
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onNativeAdLoaded: ", mNetworkName, " ad loaded successfully");
                // The load is reported before the activity check, so an ad that is then discarded
                // is still counted as loaded.
                onAdSdkLoaded(mNetworkName);
                // An ad that arrives while the activity is going away is destroyed and never
                // stored, leaving any earlier ad in place.
                if (mActivity.isDestroyed() || mActivity.isFinishing() || mActivity.isChangingConfigurations()) {
                    ad.destroy();
                    return;
                }
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = ad;
                nativeAd.setOnPaidEventListener(paidEventListener);
                AdmobAdapter.AddListener(AdCallType.CALL_AD_LOADED, mType, mPlaceId, "");

                // Ad_Ready is set by a showAd call that found no ad, so a pending show is
                // completed here; Ad_Show means a new ad replaces the one on screen.
                if (mAdStatus == SOLAdsStatus.Ad_Ready || mAdStatus == SOLAdsStatus.Ad_Show) {
                    showAd("");
                }

            }
        };

        adListener = new AdListener() {
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdOpened");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdClosed: ", mNetworkName);
                // After the user returns from the ad, another load is requested, passing 0L.
                tryLoadAd(0L);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                String code = String.valueOf(adError.getCode());
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdLoadFailed: ", mNetworkName, " failed, code :", code, ", msg : ", adError.getMessage());
                onAdSdkLoadFailed(code, adError.getMessage());
                tryLoadAd(0L);
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdImpression: ", mNetworkName);
                // Impressions carry zero revenue; actual revenue arrives through
                // paidEventListener.
                onAdSdkImpression(mNetworkName, 0.0);
            }

            @Override
            public void onAdLoaded() {// Code to be executed when an ad finishes loading.
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdLoaded：", mNetworkName);
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdClicked: ", mNetworkName);
                onAdSdkClick(mNetworkName);

            }
        };

    }

    @Override
    public void closeAd() {

        // Hiding and the close callbacks only happen if the ad was showing, but the status becomes
        // Ad_Close in every case, so a later load does not call showAd.
        if (mAdStatus == SOLAdsStatus.Ad_Show) {
            onAdClose();
            AdManager.getInstance().post(() -> hideAdContainer());
            AdmobAdapter.AddListener(AdCallType.CALL_CLOSE, mType, mPlaceId, "");
        }
        mAdStatus = SOLAdsStatus.Ad_Close;
    }


    @Override
    public void initAd() {
        // Guarded so a second initAd call does not create listeners and load requests again; the
        // flag is reset when there is no activity, so a later call can retry.
        if (mIsInit) {
            return;
        }

        mIsInit = true;

        if (mActivity == null) {
            mIsInit = false;
            return;
        }

        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " init");

        // Type 8 uses an outer and inner container, type 9 a single top container.
        if (mType == SOLAdsType.AT_Banner_Native) {

            adContainer = mActivity.findViewById(IdRes.ad_native_banner);
            adViewContainer = mActivity.findViewById(IdRes.ad_native_banner1);

        } else if (mType == SOLAdsType.AT_Banner_Native_Top) {

            adContainer = mActivity.findViewById(IdRes.native_container_top);
            adViewContainer = adContainer;
        }

        // The outer container is 2 dp taller than the inner one, e.g. a resource value of 60 gives
        // 62 dp outer and 60 dp inner. For the top type both lines size the same container, so the
        // inner value (60 dp) is the one kept.
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) adContainer.getLayoutParams()).height = ScreenUtils.dpToPx(mActivity, SdkInfo.getResourceInteger(NativeBannerDimens.lib_native_banner_height) + 2);
            ((ViewGroup.MarginLayoutParams) adViewContainer.getLayoutParams()).height = ScreenUtils.dpToPx(mActivity, SdkInfo.getResourceInteger(NativeBannerDimens.lib_native_banner_height));
        }
        initListeners();
        loadAd();
    }

    @Override
    public boolean isReady(int state, String placeId) {
        // Both parameters are ignored; onInitLoad runs on every query before the stored ad is
        // checked.
        onInitLoad();
        return nativeAd != null;
    }


    @Override
    public void loadAd() {

        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " start loadAd!");
        // Without a container found in initAd no request is made.
        if (adContainer == null) return;
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        // Clearing the field makes isReady(int, String) report false afterwards; the inflated view
        // and containers are left untouched.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }


    @Override
    public void showAd(String placeId) {
        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " showAd!" + mIsLoaded);

        // The status is set to Ad_Ready before the readiness check, so if no ad is available the
        // load listener shows one when it arrives.
        mAdStatus = SOLAdsStatus.Ad_Ready;
        // An empty placeId keeps the previous mPlaceId, which is how the load listener calls
        // showAd("").
        if (!placeId.isEmpty())
            mPlaceId = placeId;

        onAdShow();
        if (isReady()) {
            mAdStatus = SOLAdsStatus.Ad_Show;
            if (mActivity != null && adContainer != null && adViewContainer != null) {
                onAdShowReady();
                // Binding and visibility changes are posted to AdManager instead of running in
                // this call.
                AdManager.getInstance().post(() -> showAdContainer());
            }
            AdmobAdapter.AddListener(AdCallType.CALL_AD_SHOW, mType, mPlaceId, "");
        } else {
            // AdmobAdapter's changeScene is called with this instance whenever isReady() is false.
            AdmobAdapter.getInstance().changeScene(this);
        }
    }
}
