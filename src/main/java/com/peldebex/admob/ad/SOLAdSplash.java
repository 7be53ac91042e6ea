/*
 * Loads and shows a Google Mobile Ads app-open (splash) ad, either through AppOpenAdPreloader or
 * through a direct AppOpenAd.load, depending on AdmobAdapter.shouldPreload. initAd sets up the
 * callbacks and picks the path once. isReady then either asks the preloader, or checks for a
 * loaded ad under four hours old and otherwise asks for a load. showAd(String) marks a pending
 * show and, when ready, showAd() presents the ad on the UI thread. A direct load that finishes
 * while a show is pending is shown at once if it lands within 6000 ms of AdmobAdapter.startupTime;
 * a dismissal or a failed show clears the ad and asks for another load.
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
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPreloader;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.peldebex.ad.SOLAdsStatus;
import com.peldebex.ad.base.SOLAdInterface;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.util.debug.SOLDebug;

import java.util.Date;

import ads.admob.adapter.AdmobAdapter;

import za.AdCallType;

public class SOLAdSplash extends SOLAdInterface {
    /**
     * Static, so it is shared by every instance; within this class it is only ever set to true, in
     * onAdShowedFullScreenContent.
     */
    private static boolean adShown = false;
    private AppOpenAd appOpenAd;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenCallback;
    OnPaidEventListener paidEventListener;
    /**
     * Epoch milliseconds of the last successful direct load; it stays 0 until then and is the base
     * for isAdFresh.
     */
    private long loadTime = 0;

    public SOLAdSplash(Activity activity, SOLAdParamUnit data, int type) {
        super(activity, data, type);
    }

    private void initCallbacks() {
        // The full-screen callback is built once and reused, while the paid-event listener below
        // is rebuilt on every call.
        if (fullScreenCallback == null) {
            fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdDismissedFullScreenContent");
                    // Clearing the ad makes hasFreshAd false, so later readiness checks and loads
                    // fetch a new one instead of reusing a consumed ad.
                    appOpenAd = null;
                    onAdSdkClose(mNetworkName);
                    tryLoadAd(0L);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    String code = String.valueOf(adError.getCode());
                    SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdFailedToShowFullScreenContent, code:", code);
                    onSdkImpressionFailed(mNetworkName, code, adError.getMessage());
                    appOpenAd = null;
                    onAdSdkClose(mNetworkName);
                    tryLoadAd(0L);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    adShown = true;
                    SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdShowedFullScreenContent");
                    onAdSdkImpression(mNetworkName, 0.0);
                }
            };
        }
        paidEventListener = new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onPaidEvent: ", mNetworkName);

                // Converts micros to currency units, e.g. 1500000 micros becomes 1.5.
                double revenue = (double) adValue.getValueMicros() / 1000000;
                onAdSdkRevenue(mNetworkName, revenue);

                // Passes the raw AdValue together with the unit id and response info of whatever
                // appOpenAd currently holds.
                AdmobAdapter.reportAdRevenue(AdCallType.CALL_Revenue, mType, adValue, appOpenAd.getAdUnitId(), mNetworkName, appOpenAd.getResponseInfo(), mPlaceId);
            }
        };
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    private void initLoadCallback() {
        if (loadCallback == null) {
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                /** Called when an ad fails to load. */
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    String code = String.valueOf(loadAdError.getCode());
                    SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " screen advertisement failed to load, code:", code);
                    onAdSdkLoadFailed(code, loadAdError.getMessage());
                    // A failed load asks for another load with the same 0L argument used after a
                    // dismissal.
                    tryLoadAd(0L);
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " screen advertisement loaded successfully.");
                    appOpenAd = ad;
                    loadTime = (new Date()).getTime();

                    updateNetworkName(appOpenAd);

                    // Milliseconds since the adapter's recorded startup, used for the splash
                    // timeout below.
                    long sinceStartup = new Date().getTime() - AdmobAdapter.startupTime;

                    onAdSdkLoaded(mNetworkName);

                    // Ad_Ready means showAd(String) was called before an ad was available, so this
                    // load fulfils that pending show. For example, a load at 4200 ms after startup
                    // is shown, but one at 7000 ms sets Ad_Close and the ad is kept unshown.
                    if (mAdStatus == SOLAdsStatus.Ad_Ready) {
                        // 当前只有开屏广告等待显示的时候才等待超时
                        if (sinceStartup <= 6000L) {
                            showAd();
                        } else {
                            mAdStatus = SOLAdsStatus.Ad_Close;
                            SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " onAdLoaded timeout 5s");
                        }
                    }
                }
            };
        }
    }

    private void preloadAds() {
        PreloadCallbackV2 preloadCallback =
                new PreloadCallbackV2() {
                    @Override
                    public void onAdPreloaded(String preloadId, ResponseInfo info) {
                        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType),
                                " onAdPreloaded: preloadId ：", preloadId, ", responseInfo:", SOLDebug.LogStr(info));
                    }

                    @Override
                    public void onAdFailedToPreload(String preloadId, AdError adError) {
                        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType),
                                " onAdFailedToPreload: preloadId：", preloadId, ", adError:", adError.getMessage());
                    }

                    @Override
                    public void onAdsExhausted(String preloadId) {
                        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType),
                                " onAdsExhausted: preloadId ：", preloadId);
                    }
                };

        // The buffer size comes from getPreloadCount, and the preloader is keyed by the ad unit id
        // that isReady and showAd later query with.
        PreloadConfiguration configuration =
                new PreloadConfiguration.Builder(getAdUnitId())
                        .setBufferSize(getPreloadCount()).build();

        AppOpenAdPreloader.start(getAdUnitId(), configuration, preloadCallback);
    }

    /**
     * Requires appOpenAd to be set; the callbacks are attached before show so that impression,
     * dismissal and revenue events reach this class.
     */
    private void presentAd() {
        if (fullScreenCallback != null) {
            appOpenAd.setFullScreenContentCallback(fullScreenCallback);
        }
        if (paidEventListener != null) {
            appOpenAd.setOnPaidEventListener(paidEventListener);
        }

        appOpenAd.show(mActivity);
    }

    /**
     * Prefers the ad source name of the adapter that served the ad and falls back to the mediation
     * adapter class name when that info is null.
     */
    private void updateNetworkName(AppOpenAd ad) {
        ResponseInfo info = ad.getResponseInfo();
        AdapterResponseInfo loadedAdapterResponseInfo = info.getLoadedAdapterResponseInfo();
        if (loadedAdapterResponseInfo != null) {
            mNetworkName = loadedAdapterResponseInfo.getAdSourceName();
        } else {
            mNetworkName = info.getMediationAdapterClassName();
        }
    }

    /**
     * True when fewer than numHours hours have passed since loadTime. For example, with 4 the
     * limit is 14400000 ms: an ad loaded 3h59m ago is fresh, and one loaded exactly 4h ago is not,
     * because the test is strict.
     */
    private boolean isAdFresh(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000L;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean hasFreshAd() {
        return appOpenAd != null && isAdFresh(4L);
    }

    @Override
    public void initAd() {
        // mIsInit is reset below when there is no activity, so a later call can try again.
        if (mIsInit) return;

        mIsInit = true;

        if (mActivity == null) {
            mIsInit = false;
            return;
        }

        mIsLoading = true;

        SOLDebug.LogD("sol_admob", "Admob starts loading the splash screen advertisement.");

        initCallbacks();

        if (AdmobAdapter.getInstance().shouldPreload(this)) {
            preloadAds();
        } else {
            initLoadCallback();
            // loadCallback must exist before this, because loadAd hands it to AppOpenAd.load.
            tryLoadAd(-1L);
        }
    }

    @Override
    public boolean isReady(int loadStrategy, String placeId) {
        onInitLoad();

        if (AdmobAdapter.getInstance().shouldPreload(this)) {
            // On the preload path, readiness depends only on the preloader's buffer; appOpenAd is
            // not consulted.
            return AppOpenAdPreloader.isAdAvailable(getAdUnitId());
        } else {
            if (mIsLoaded && hasFreshAd()) {
                return true;
            }
            // With no fresh loaded ad, a load is requested and this check reports not ready.
            tryLoadAd(0L);
        }

        return false;
    }

    @Override
    public void loadAd() {
        // Skips loading while a fresh ad is held, so a usable ad is not replaced.
        if (hasFreshAd()) return;

        onLoad();

        onLoadBefore();

        // 加载实际广告
        AppOpenAd.load(
                mActivity.getApplication(),
                getAdUnitId(),
                createAdRequest(),
                loadCallback);
    }

    @Override
    protected void showAd() {
        // Setting Ad_Show first makes repeated showAd(String) calls return early while this one is
        // in progress.
        mAdStatus = SOLAdsStatus.Ad_Show;

        if (AdmobAdapter.getInstance().shouldPreload(this)) {
            // pollAd takes an ad out of the preload buffer, so the network name is refreshed from
            // that specific ad.
            appOpenAd = AppOpenAdPreloader.pollAd(getAdUnitId());
            updateNetworkName(appOpenAd);
        }

        // presentAd runs later on the UI thread, not inline.
        AdManager.getInstance().runOnUiThread(() -> presentAd());
    }

    @Override
    public void showAd(String placeId) {
        if (mAdStatus == SOLAdsStatus.Ad_Show) {
            SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " is show");
            return;
        }

        // Marks a pending show; if the ad is not ready now, onAdLoaded uses this status to show it
        // once a direct load completes.
        mAdStatus = SOLAdsStatus.Ad_Ready;

        onAdShow();

        boolean ready = isReady();
        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " showAd ", SOLDebug.LogStr(ready));
        if (ready) {
            onAdShowReady();
            showAd();
        } else {
            SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(mType), " showAd: The Splash ad wasn't ready yet.");
        }
    }
}
