/*
 * Loads an AppLovin MAX native ad as a banner, rendered into a view this class builds itself and
 * placed in a pair of containers chosen by ad type. initAd looks up the containers, sizes and
 * hides them, sets up the loader and listeners, then calls loadAd. Each load result is rendered
 * into the shared adView, which is shown immediately if a show was already requested.
 * showAd(String) moves the status to Ready and either shows a loaded ad or asks the manager to
 * change scene; showing hands control to tryLoadAd for the next load, and closing only hides the
 * outer container.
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
import com.peldebex.ad.SOLAdsType;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.applovin.core.SOLApplovinMaxMgr;
import com.peldebex.util.debug.SOLDebug;

import ua.NativeAdIds;
import ads.admob.adapter.NativeBannerDimens;
import ua.NativeAdLayouts;

import com.peldebex.ad.base.SOLAdInterface;

import resources.IdRes;

import app.util.ScreenUtils;
import app.util.SdkInfo;
import app.util.StringUtils;

import za.AdCallType;

/**
 * 原生横幅广告
 *
 */
public class SOLAdNativeBanner extends SOLAdInterface {

    private MaxAd loadedAd;
    private MaxNativeAdLoader adLoader;
    /**
     * The primary container is shown and hidden; the secondary one holds adView. For
     * AT_Banner_Native they are two different views, for other types both fields point to the same
     * view.
     */
    ViewGroup primaryContainer, secondaryContainer;
    private MaxNativeAdView adView;


    @Keep
    public SOLAdNativeBanner(Activity activity, SOLAdParamUnit adParamUnit, int type) {
        super(activity, adParamUnit, type);
    }

    /**
     * Load-side status: starts as Ad_Show so the first loadAd is not skipped, reset to Ad_None by
     * loadAd, set to Ad_Show by showAd and Ad_Failed on a failed load.
     */
    private SOLAdsStatus nativeStatus = SOLAdsStatus.Ad_Show;

    @Override
    public void closeAd() {
        // Only a displayed banner reports onAdClose and is hidden; the status always ends as
        // Ad_Close.
        if (mAdStatus == SOLAdsStatus.Ad_Show) {
            onAdClose();
            if (null != primaryContainer) {
                AdManager.getInstance().runOnUiThread(this::hideBanner);
            }
        }
        //  展示 => 已经关闭
        mAdStatus = SOLAdsStatus.Ad_Close;
    }


    private void hideBanner() {
        try {
            // Only hides the outer container; adView stays attached for a later showBanner.
            // closeAd checks primaryContainer for null before posting this.
            primaryContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            SOLDebug.LogE("sol_max", e);
        }
    }

    private void showBanner() {
        try {
            // adView is added only while the secondary container is empty, so repeated shows never
            // attach it twice.
            if (null != secondaryContainer && 0 == secondaryContainer.getChildCount()) {
                secondaryContainer.addView(adView);
            }
            primaryContainer.setVisibility(View.VISIBLE);
            // Requests the next load with 30000, while a failed load passes 0.
            tryLoadAd(30000);

        } catch (Exception e) {
            SOLDebug.LogE("sol_max", e);
        }
    }

    @Override
    public void initAd() {
        // mIsInit is cleared again when there is no activity so a later call can retry.
        if (mIsInit) return;
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " initAd");
        if (mType == SOLAdsType.AT_Banner_Native) {
            primaryContainer = mActivity.findViewById(IdRes.ad_native_banner);
            secondaryContainer = mActivity.findViewById(IdRes.ad_native_banner1);
        } else {
            primaryContainer = secondaryContainer = mActivity.findViewById(IdRes.native_container_top);
        }
        // Primary is made 2 dp taller than secondary, both from the shared banner height resource;
        // with a resource value of 50 that gives 52 dp and 50 dp before conversion to pixels.
        if (null != primaryContainer) {
            ((ViewGroup.MarginLayoutParams) primaryContainer.getLayoutParams()).height = ScreenUtils.dpToPx(mActivity, SdkInfo.getResourceInteger(NativeBannerDimens.lib_native_banner_height) + 2);
            ((ViewGroup.MarginLayoutParams) secondaryContainer.getLayoutParams()).height = ScreenUtils.dpToPx(mActivity, SdkInfo.getResourceInteger(NativeBannerDimens.lib_native_banner_height));
            primaryContainer.setVisibility(View.GONE);
        }

        adLoader = new MaxNativeAdLoader(getAdUnitId(), mActivity);
        adLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                //  广告加载成功
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onNativeAdLoaded Loaded successfully.: ", ad.getAdUnitId());
                SOLAdNativeBanner.this.onAdSdkLoaded(ad.getNetworkName());
                // Releases the previous ad through the loader so only the latest one is held.
                if (null != SOLAdNativeBanner.this.loadedAd) {
                    SOLAdNativeBanner.this.adLoader.destroy(SOLAdNativeBanner.this.loadedAd);
                    SOLAdNativeBanner.this.loadedAd = null;
                }
                SOLAdNativeBanner.this.loadedAd = ad;
                if (null == nativeAdView) {
                    SOLDebug.LogE("sol_max", SOLDebug.LogAdType(mType) + " The background configuration error of native banner scenes should choose small");
                }
                // adView is built lazily here and reused for later ads until onDestroy clears it;
                // render fills it with the new ad's data rather than using the callback's view.
                if (null == adView) {
                    MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(NativeAdLayouts.native_banner)
                            .setIconImageViewId(NativeAdIds.ad_icon)
                            .setTitleTextViewId(NativeAdIds.ad_title)
                            .setBodyTextViewId(NativeAdIds.ad_body)
                            .setCallToActionButtonId(NativeAdIds.ad_cta)
                            .setOptionsContentViewGroupId(NativeAdIds.ad_options)
                            .build();
                    adView = new MaxNativeAdView(binder, mActivity);
                }
                // Populate the ad view with loaded data
                adLoader.render(adView, ad);

                // Ready means a show was requested earlier, so it happens now; Show means a banner
                // is on screen and the new ad is reported as a fresh show.
                if (mAdStatus == SOLAdsStatus.Ad_Ready) {
                    //  准备 =》 展示
                    showAd();
                } else if (mAdStatus == SOLAdsStatus.Ad_Show) {
                    onAdShow();
                    //  准备 =》 展示
                    showAd();
                }
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                SOLDebug.LogW("sol_max", SOLDebug.LogAdType(mType), " onNativeAdLoadFailed: code ", SOLDebug.LogStr(error.getCode()), ",Message:", error.getMessage());
                SOLAdNativeBanner.this.nativeStatus = SOLAdsStatus.Ad_Failed;
                SOLAdNativeBanner.this.onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                SOLApplovinMaxMgr.getInstance().logWaterfall(error, mType);
                //  加载失败
                tryLoadAd(0);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onNativeAdClicked: ", ad.getAdUnitId());
                //  广告被点击
                SOLAdNativeBanner.this.onAdSdkClick(ad.getNetworkName());
            }

            @Override
            public void onNativeAdExpired(MaxAd ad) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onNativeAdExpired: ", ad.getAdUnitId());
                //  广告过期
            }
        });

        // Each paid event is reported to the manager both as revenue and as an impression.
        adLoader.setRevenueListener(ad -> {
            SOLAdNativeBanner.this.onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
            SOLApplovinMaxMgr.AddListener(AdCallType.CALL_Revenue, mType,
                    mPlaceId, "", false, ad);
            SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_IMPRESSION, mType,
                    mPlaceId, "", false, ad);
        });
        loadAd();
    }


    @Override
    public boolean isReady(int type, String placeId) {
        // Also triggers onInitLoad before answering with mIsLoaded.
        onInitLoad();
        return mIsLoaded;
    }

    @Override
    public void loadAd() {
        // After a failure it always reloads; otherwise it skips only when adView exists and the
        // banner has not been shown since the last load.
        if (nativeStatus != SOLAdsStatus.Ad_Failed) {
            if (null != adView && nativeStatus != SOLAdsStatus.Ad_Show) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " loadAd: No need to reload.");
                mIsLoading = false;
                return;
            }
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " loadAd:", SOLDebug.LogAdStatus(nativeStatus));
        }
        if (mActivity == null ||
                primaryContainer == null) {
            return;
        }
        nativeStatus = SOLAdsStatus.Ad_None;
        SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " loadAd:");
        onLoad();
        onLoadBefore();
        // Unlike the full native ad, no template view is passed and the held ad is not released
        // first; the callback releases it when the new ad arrives.
        adLoader.loadAd();
    }

    @Override
    public void onDestroy() {
        if (null != loadedAd) {
            adLoader.destroy(loadedAd);
            loadedAd = null;
        }
        if (null != primaryContainer) {
            primaryContainer.setVisibility(View.GONE);
            // Detaches adView and then drops it, so the next load result builds a fresh view.
            secondaryContainer.removeView(adView);
        }
        adView = null;
    }


    @Override
    protected void showAd() {
        // Both statuses become Ad_Show, which lets the next loadAd fetch a new ad.
        nativeStatus = mAdStatus = SOLAdsStatus.Ad_Show;
        //  准备 =》 展示
        onAdShowReady();
        if (null != mActivity && null != primaryContainer && null != adView) {
            AdManager.getInstance().runOnUiThread(this::showBanner);
        }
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
        //  None => 准备
        mAdStatus = SOLAdsStatus.Ad_Ready;
        onAdShow();
        if (mIsLoaded) {
            showAd();
        } else {
            // When no ad is loaded yet, the manager is told about this ad via changeScene; the
            // status stays Ad_Ready so the load callback shows it later.
            SOLApplovinMaxMgr.getInstance().changeScene(this);
        }
    }


}
