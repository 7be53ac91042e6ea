/*
 * Wraps an AppLovin MAX adaptive banner for one activity. initAd builds the MaxAdView, connects
 * its ad and revenue callbacks to the base-class reporting methods and the manager's AddListener
 * events, sizes it into container views chosen by banner type and orientation, hides it, and
 * starts a load. showAd(String) sets the status to Ad_Ready and reports the request. The banner
 * appears at once if it is already loaded, or later from onAdLoaded if the status is still
 * Ad_Ready. Visibility changes are paired with starting or stopping auto-refresh, and onStop,
 * onPause and onResume hide or re-show the banner while its status is Ad_Show.
 */
package com.peldebex.applovin.core.ad;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.peldebex.ad.SOLAdsStatus;
import com.peldebex.ad.SOLAdsType;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.applovin.core.SOLApplovinMaxMgr;
import com.peldebex.util.debug.SOLDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.peldebex.ad.base.SOLAdInterface;

import wa.AdLoadCallback;

import resources.IdRes;

import app.util.StringUtils;

import za.AdCallType;

import core.AdManager;

public class SOLAdBanner extends SOLAdInterface {
    @Keep
    public SOLAdBanner(Activity pAct, SOLAdParamUnit idUnit, int type) {
        super(pAct, idUnit, type);
    }

    /**
     * Created once in initAd and set to null by onDestroy; every method checks it for null, so
     * calls made after destroy do nothing.
     */
    MaxAdView maxAdView;
    /**
     * Created on first use and reused for each load that goes through the sub adapter.
     */
    private AdLoadCallback bannerCallback;

    @Override
    public void initAd() {
        // The flag is set before the activity check and cleared again when there is no activity,
        // so a later initAd can retry instead of being blocked forever.
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        SOLDebug.LogD("sol_max",SOLDebug.LogAdType(mType)," initAd");
        // Create an ad view as per normal.
        final MaxAdViewConfiguration adViewConfiguration = MaxAdViewConfiguration.builder()
                .setAdaptiveType(MaxAdViewConfiguration.AdaptiveType.ANCHORED)
                .build();
        // An existing view is kept, so listeners and layout are applied to the same instance.
        if(maxAdView == null) {
            maxAdView = new MaxAdView(getAdUnitId(), adViewConfiguration);
        }

        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType),
                        " onAdLoaded: Loaded successfully", ad.getAdUnitId());

                onAdSdkLoaded(ad.getNetworkName());
                // Ad_Ready means showAd(String) asked for the banner before it was loaded, so it
                // is shown now. Otherwise, unless it is already showing, refresh is stopped so a
                // hidden banner does not keep reloading.
                if (mAdStatus == SOLAdsStatus.Ad_Ready) {
                    showAd();
                } else
                    if (mAdStatus != SOLAdsStatus.Ad_Show) {
                        if (maxAdView != null) {
                            stopRefresh();
                        }
                    }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                SOLDebug.LogW("sol_max",SOLDebug.LogAdType(mType)," onAdLoadFailed: ", error.getMessage());
                onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                SOLApplovinMaxMgr.getInstance().logWaterfall(error, mType);
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onAdClicked: ", ad.getAdUnitId());
                onAdSdkClick(ad.getNetworkName());
                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_CLICK, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                SOLDebug.LogW("sol_max",SOLDebug.LogAdType(mType)," onAdDisplayFailed: ", error.getMessage());
                onSdkImpressionFailed(ad.getNetworkName(), String.valueOf(error.getCode()), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                SOLDebug.LogD("sol_max",SOLDebug.LogAdType(mType)," onAdDisplayed: ", ad.getAdUnitId());
                // The impression value is 0 here; revenue for banners reaches the base class only
                // through the revenue listener below.
                onAdSdkImpression(ad.getNetworkName(), 0);
                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_IMPRESSION, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                SOLDebug.LogD("sol_max",SOLDebug.LogAdType(mType)," onAdHidden: Close ", ad.getAdUnitId());
                onAdSdkClose(ad.getNetworkName());
            }

            @Override
            public void onAdExpanded(final MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {
            }
        });
        maxAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {

                onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_Revenue, mType, mPlaceId, "", false, ad);
            }
        });

        // A bottom banner uses separate landscape or portrait views, and a top banner uses one
        // view as both container and wrapper. If the orientation is neither value, both stay null,
        // the layout block below throws, the exception is logged, and loadAd still runs.
        int orientation = mActivity.getResources().getConfiguration().orientation;
        // type 2: bottom banner, type 1: top banner
        if (mType == SOLAdsType.AT_Banner_Bottom) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bannerContainer = mActivity.findViewById(IdRes.ad_banner_landscape);
                bannerWrapper = mActivity.findViewById(IdRes.ad_banner_landscape1);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                bannerContainer = mActivity.findViewById(IdRes.banner_ad_container);
                bannerWrapper = mActivity.findViewById(IdRes.banner_ad_container1);
            }
        } else {
            if (mType == SOLAdsType.AT_Banner_Top) {
                bannerWrapper = bannerContainer = mActivity.findViewById(IdRes.banner_ad_container_top);
            }
        }

        try {
            final MaxAdFormat format = MaxAdFormat.BANNER;
            // Example: a 50 dp adaptive height at density 2 gives 100 px, so the container gets
            // 104 px and the wrapper gets 100 px.
            final int heightDp = format.getAdaptiveSize(mActivity).getHeight();
            final int heightPx = AppLovinSdkUtils.dpToPx(mActivity, heightDp);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
            maxAdView.setLayoutParams(layoutParams);
            // For a top banner the container and wrapper are the same view, so this 4 px margin is
            // overwritten by the next line.
            bannerContainer.getLayoutParams().height = heightPx + 4;
            bannerWrapper.getLayoutParams().height = heightPx;
            bannerWrapper.addView(maxAdView);

            // The banner starts hidden with refresh stopped; only showAdViews makes it visible and
            // restarts refresh.
            bannerContainer.setVisibility(View.GONE);
            maxAdView.setVisibility(View.GONE);
            stopRefresh();
        } catch (Exception e) {
            SOLDebug.LogE("sol_max", e);
        }
        // Runs even when the layout step failed, so a load is still requested.
        loadAd();
    }

    @Override
    public boolean isReady(int type, String placeId) {
        // Readiness depends only on mIsLoaded, the base-class flag, and not on any show cooldown.
        onInitLoad();
        return mIsLoaded;
    }

    @Override
    public void loadAd() {
        if (maxAdView != null) {
            onLoad();
            // When the manager has a sub adapter, that adapter loads the banner with the mParamAd2
            // unit id and this view's own loadAd is skipped.
            if (SOLApplovinMaxMgr.getInstance().getSubAdapter() != null) {
                String adUnitId = mParamAd2.Value;
                if (bannerCallback == null) {
                    bannerCallback = new AdLoadCallback() {

                    };
                }
                SOLApplovinMaxMgr.getInstance().getSubAdapter().loadBanner(adUnitId, bannerCallback);
            } else {
                maxAdView.loadAd();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent before it is destroyed.
        MaxAdView banner = maxAdView;
        if (banner != null) {
            ViewParent viewParent = banner.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(banner);
            }

            // Unity banner children are destroyed explicitly through reflection
            try {
                // Any child that is an instance of this class found on the classpath has its
                // destroy method called through reflection. If the class is absent, that is logged
                // and teardown continues.
                Class<?> bannerViewClz = Class.forName("com.unity3d.services.banners.BannerView");
                int childCount = maxAdView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    SOLDebug.LogW("sol_max", "BannerView");
                    View view = maxAdView.getChildAt(i);
                    if (bannerViewClz.isInstance(view)) {
                        Method destroy = bannerViewClz.getDeclaredMethod("destroy");
                        destroy.invoke(view);
                    }
                }
            } catch (ClassNotFoundException e) {
                SOLDebug.LogE("sol_max",e);
            } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
                SOLDebug.LogW("sol_max", e.getMessage());
            }

            // Listeners are cleared before destroy so no callback reaches this object afterwards.
            banner.setRevenueListener(null);
            banner.setListener(null);
            banner.destroy();
            maxAdView = null;
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
            }
        }
        super.onDestroy();
    }

    @Override
    public void closeAd() {
        // onAdClose and hiding happen only while the banner is showing. The status becomes
        // Ad_Close in every case, which also cancels a pending Ad_Ready, so a later onAdLoaded
        // stops refresh instead of showing the banner.
        if (mAdStatus == SOLAdsStatus.Ad_Show) {
            onAdClose();
            hideAdOnMainThread();
        }
        mAdStatus = SOLAdsStatus.Ad_Close;
    }


    /**
     * view 曝光和显示
     */
    @Override
    protected void showAd() {
        // The status is set before the UI work is posted, so callbacks arriving in between already
        // treat the banner as shown.
        mAdStatus = SOLAdsStatus.Ad_Show;
        if (mActivity != null && bannerContainer != null && maxAdView != null) {
            AdManager.getInstance().runOnUiThread(this::showAdViews);
        }
    }

    /**
     * bannerContainer is the outer view whose visibility is toggled; bannerWrapper is the view
     * that holds maxAdView.
     */
    ViewGroup bannerContainer, bannerWrapper;

    @Override
    public void showAd(String placeId) {
        // Ad_Ready is set first so a load that finishes later shows the banner. placeId must not
        // be null. An empty value keeps the previous mPlaceId, and if none exists the literal
        // "null" is used.
        mAdStatus = SOLAdsStatus.Ad_Ready;
        if(!placeId.isEmpty()) {
            mPlaceId = placeId;
        }
        if(StringUtils.isNullOrEmpty(mPlaceId)) {
            mPlaceId = "null";
        }

        onAdShow();
        final boolean isReady = isReady();
        SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_SHOW,mType, mPlaceId, "", false, null, isReady);

        // When not ready, nothing more happens here; onAdLoaded calls showAd() once the load
        // succeeds.
        if (isReady) {
            onAdShowReady();
            showAd();
        }
    }

    private void showAdViews() {
        try {
            if (maxAdView != null) {
                // Refresh is restarted together with making the view visible, which reverses
                // hideAdViews.
                startRefresh();
                maxAdView.setVisibility(View.VISIBLE);
            }
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_max", e);
        }
    }

    private void hideAdViews() {
        try {
            stopRefresh();
            if (maxAdView != null) {
                maxAdView.setVisibility(View.GONE);
            }
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_max", e);
        }
    }

    private void hideAdOnMainThread() {
        // Hiding is posted only when the view is currently visible, so repeated stop or pause
        // calls do not queue redundant work.
        if (mActivity != null && bannerContainer != null &&
                maxAdView != null && maxAdView.getVisibility() == View.VISIBLE) {
            AdManager.getInstance().runOnUiThread(this::hideAdViews);
        }
    }

    private void startRefresh() {
        if (maxAdView != null) {
            maxAdView.startAutoRefresh();
        }
    }

    private void stopRefresh() {
        if (maxAdView != null) {
            // This extra parameter is set on the view before each stop of auto-refresh.
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            maxAdView.stopAutoRefresh();
        }
    }

    @Override
    public void onStop() {
        // The status stays Ad_Show, so onResume can show the banner again.
        if (mAdStatus == SOLAdsStatus.Ad_Show) {
            hideAdOnMainThread();
        }
    }

    @Override
    public void onPause() {
        if (mAdStatus == SOLAdsStatus.Ad_Show) {
            hideAdOnMainThread();
        }
    }

    @Override
    public void onResume() {
        if (mAdStatus == SOLAdsStatus.Ad_Show) {
            showAd();
        }
    }
}
