/*
 * Loads and shows one AppLovin MAX native ad inside the activity's native container, driven by the
 * status fields it shares with its base class. initAd creates the loader, its listeners and a
 * templated ad view, then calls loadAd; the load callback keeps the returned ad and view and shows
 * them if a show was already requested. showAd(String) marks the ad Ready and shows it once
 * loaded, while showAd(SOLAdParam) first moves and sizes the container. A load failure, and each
 * successful display, hand control back to tryLoadAd for the next load.
 */
package com.peldebex.applovin.core.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import core.AdManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.peldebex.ad.SOLAdsStatus;
import com.peldebex.ad.data.SOLAdParam;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.applovin.core.SOLApplovinMaxMgr;
import com.peldebex.util.debug.SOLDebug;

import ua.NativeAdIds;
import ua.NativeAdLayouts;

import com.peldebex.ad.base.SOLAdInterface;

import resources.IdRes;

import app.util.ScreenUtils;
import app.util.StringUtils;

import za.AdCallType;

/**
 * 原生广告
 *
 */
public class SOLAdNative extends SOLAdInterface {
    /**
     * Looked up by IdRes.native_container in initAd; stays null when the activity layout lacks
     * that view, and loadAd then returns without requesting anything.
     */
    ViewGroup container;
    private MaxAd loadedAd;
    private MaxNativeAdLoader adLoader;
    private MaxNativeAdView adView;
    private MaxNativeAdView loadedView;


    @Keep

    public SOLAdNative(Activity activity, SOLAdParamUnit adParamUnit, int type) {
        super(activity, adParamUnit, type);
    }


    /**
     * Load-side status, separate from mAdStatus. It starts as Ad_Show so the first loadAd is not
     * skipped; loadAd resets it to Ad_None, showAd sets Ad_Show and a failed load sets Ad_Failed.
     */
    private SOLAdsStatus nativeStatus = SOLAdsStatus.Ad_Show;

    @Override
    public void closeAd() {
        // Only a displayed ad reports onAdClose and is hidden; in every case the status ends as
        // Ad_Close.
        if (mAdStatus == SOLAdsStatus.Ad_Show) {
            onAdClose();
            if (null != container) {
                // View changes are posted to the UI thread because closeAd may be called from
                // elsewhere.
                AdManager.getInstance().runOnUiThread(this::hideAd);
            }
        }
        //  展示 => 已经关闭
        mAdStatus = SOLAdsStatus.Ad_Close;
    }


    private void hideAd() {
        try {
            if (null != container) {
                container.removeAllViews();
                container.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_max", e);
        }
    }


    @Override
    public void initAd() {
        // mIsInit is set before the activity check and cleared again when there is no activity, so
        // a later call can retry initialisation.
        if (mIsInit) return;
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " initAd");
        adLoader = new MaxNativeAdLoader(getAdUnitId(), mActivity);
        adLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                //  广告加载成功
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onNativeAdLoaded: Loaded successfully.: ", ad.getAdUnitId());
                SOLAdNative.this.onAdSdkLoaded(ad.getNetworkName());
                // Releases the previous ad through the loader before replacing it, so at most one
                // loaded ad is held.
                if (null != SOLAdNative.this.loadedAd) {
                    SOLAdNative.this.adLoader.destroy(SOLAdNative.this.loadedAd);
                    SOLAdNative.this.loadedAd = null;
                }
                SOLAdNative.this.loadedAd = ad;
                SOLAdNative.this.loadedView = nativeAdView;
                // Ready means a show was requested before the ad arrived, so it is shown now; Show
                // means an ad is already on screen and the fresh one is reported as a new show and
                // swapped in.
                if (mAdStatus == SOLAdsStatus.Ad_Ready) {
                    //  准备 =》 展示
                    showAd();
                } else if (mAdStatus == SOLAdsStatus.Ad_Show) {
                    onAdShow();
                    showAd();
                }
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                SOLDebug.LogW("sol_max", SOLDebug.LogAdType(mType), " onNativeAdLoadFailed: code ", SOLDebug.LogStr(error.getCode()), ",Message:", error.getMessage());
                SOLAdNative.this.onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                SOLAdNative.this.nativeStatus = SOLAdsStatus.Ad_Failed;
                SOLApplovinMaxMgr.getInstance().logWaterfall(error, mType);
                //  加载失败
                tryLoadAd(0);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onNativeAdClicked: ", ad.getAdUnitId());
                //  广告被点击
                SOLAdNative.this.onAdSdkClick(ad.getNetworkName());
            }

            @Override
            public void onNativeAdExpired(MaxAd ad) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onNativeAdExpired: ", ad.getAdUnitId());
                //  广告过期
            }
        });
        adLoader.setRevenueListener(ad -> {
            SOLAdNative.this.onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
            SOLApplovinMaxMgr.AddListener(AdCallType.CALL_Revenue, mType,
                    mPlaceId, "", false, ad);
        });
        container = mActivity.findViewById(IdRes.native_container);
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(NativeAdLayouts.native_custom_ad_view)
                .setTitleTextViewId(NativeAdIds.title_text_view)
                .setBodyTextViewId(NativeAdIds.body_text_view)
                .setAdvertiserTextViewId(NativeAdIds.advertiser_text_view)
                .setIconImageViewId(NativeAdIds.icon_image_view)
                .setMediaContentViewGroupId(NativeAdIds.media_view_container)
                .setOptionsContentViewGroupId(NativeAdIds.options_view)
                .setStarRatingContentViewGroupId(NativeAdIds.star_rating_view)
                .setCallToActionButtonId(NativeAdIds.cta_button)
                .build();

        // Template view reused for every load request; the SDK fills it and returns the filled
        // view through onNativeAdLoaded.
        adView = new MaxNativeAdView(binder, mActivity);

        //  load
        loadAd();
    }


    @Override
    public boolean isReady(int type, String placeId) {
        //  !!!此处也同步一次加载
        onInitLoad();
        return mIsLoaded;
    }

    @Override
    public void loadAd() {
        // A failed last load always goes on to reload. Otherwise the request is skipped only when
        // a view is already loaded but not yet shown; once shown (nativeStatus Ad_Show) a fresh ad
        // is fetched.
        if (nativeStatus != SOLAdsStatus.Ad_Failed) {
            if (null != loadedView && nativeStatus != SOLAdsStatus.Ad_Show) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " loadAd: No need to reload.");
                mIsLoading = false;
                return;
            }
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " loadAd:" + nativeStatus);
        }
        if (mActivity == null ||
                container == null) {
            return;
        }
        nativeStatus = SOLAdsStatus.Ad_None;
        SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " loadAd:");
        onLoad();
        // Releases the held ad and view and hides the container before the new request, so the
        // loaded view is always the one from the latest callback.
        onDestroy();
        onLoadBefore();
        adLoader.loadAd(adView);
    }

    @Override
    public void onDestroy() {
        if (null != loadedAd) {
            adLoader.destroy(loadedAd);
            loadedAd = null;
        }
        if (null != container) {
            container.setVisibility(View.GONE);
        }
        loadedView = null;
    }

    private void refreshLayout() {
        container.requestLayout();
    }


    @Override
    protected void showAd() {
        // Both statuses become Ad_Show, which makes the next loadAd fetch a new ad instead of
        // skipping.
        nativeStatus = mAdStatus = SOLAdsStatus.Ad_Show;
        //  准备 =》 展示
        onAdShowReady();
        if (null != mActivity && null != container && null != loadedView) {
            AdManager.getInstance().runOnUiThread(this::showLoadedView);
        }
    }

    private void showLoadedView() {
        try {
            if (null != container && null != loadedView) {
                // Clears the container first so only the newest loaded view is ever attached.
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);
                container.addView(loadedView);
                tryLoadAd(30000);
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_max", e);
        }
    }

    /**
     * Last applied size and position, compared in showAd(SOLAdParam) so the container is only
     * changed when a value differs.
     */
    int lastWidth, lastHeight;
    int lastX, lastY;

    @Override
    public void showAd(SOLAdParam param) {
        if (null != container && (lastX != param.mPosX || lastY != param.mPosY)) {
            lastX = param.mPosX;
            lastY = param.mPosY;
            container.setX(lastX);
            container.setY(lastY);
        }
        // A zero size falls back to 260 by 240 dp; the default is written back into the passed
        // param before conversion to pixels.
        if (param.mWidth == 0) param.mWidth = 260;
        if (param.mHeight == 0) param.mHeight = 240;
        int widthPx = ScreenUtils.dpToPxRounded(mActivity, param.mWidth);
        int heightPx = ScreenUtils.dpToPxRounded(mActivity, param.mHeight);
        if (null != container && (lastWidth != widthPx || lastHeight != heightPx)) {
            lastWidth = widthPx;
            lastHeight = heightPx;
            // Layout params are edited in place and the re-layout is posted to the UI thread to
            // apply them.
            container.getLayoutParams().width = lastWidth;
            container.getLayoutParams().height = lastHeight;
            AdManager.getInstance().runOnUiThread(this::refreshLayout);
        }
        showAd(param.mCpPlaceId);
    }

    @Override
    public void showAd(String placeId) {
        onInitLoad();
        // Repeated show calls while already shown do nothing.
        if (mAdStatus == SOLAdsStatus.Ad_Show) return;
        // An empty placeId keeps the previous one; if none was ever set, the literal "null" is
        // stored.
        if (!placeId.isEmpty()) mPlaceId = placeId;
        if (StringUtils.isNullOrEmpty(mPlaceId)) mPlaceId = "null";
        mAdStatus = SOLAdsStatus.Ad_Ready;
        onAdShow();
        // When not loaded yet, status stays Ad_Ready and the load callback shows the ad on
        // arrival.
        if (mIsLoaded) {
            showAd();
        }
    }
}
