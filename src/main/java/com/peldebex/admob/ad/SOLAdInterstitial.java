/*
 * Loads and shows AdMob interstitials in one of two modes chosen by AdmobAdapter.shouldPreload. In
 * preload mode the SDK preloader buffers getPreloadCount() ads, which are polled at show time. In
 * manual mode the class either holds one loaded ad (Requests == 1) or fills a list toward Requests
 * ads. initAd builds the paid and full-screen callbacks, then starts preloading or the first
 * loads. showAd checks readiness (shown status, new-user rule, cooldown, availability), picks an
 * ad and shows it on the main thread with the callbacks attached. reset runs at dismissal or
 * impression depending on mLoadingTiming, or on a show failure; it updates the cooldown, drops the
 * used ad and, in manual mode, asks for a replacement.
 */
package com.peldebex.admob.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import core.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.peldebex.ad.SOLAdsStatus;
import com.peldebex.ad.base.SOLAdInterface;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.util.debug.SOLDebug;

import java.util.ArrayList;

import ads.admob.adapter.AdmobAdapter;

import za.AdCallType;

public class SOLAdInterstitial extends SOLAdInterface {
    private static final String TAG = "sol_admob";

    /**
     * In single-request mode this is the loaded ad. In the other modes showAd sets it to the ad
     * picked for the current show. reset clears it.
     */
    private InterstitialAd interstitialAd;
    /**
     * The ad last shown. Its paid event reports this ad, even after reset has released
     * interstitialAd at impression.
     */
    private InterstitialAd shownAd;
    /**
     * Built only in manual mode; preload mode never loads through it.
     */
    InterstitialAdLoadCallback loadCallback;
    OnPaidEventListener paidEventListener;
    FullScreenContentCallback fullScreenCallback;

    public SOLAdInterstitial(Activity activity, SOLAdParamUnit p, int type) {
        super(activity, p, type);
        // This constructor creates the list only for more than one request. With Requests of 0 or
        // less it creates no list, and requestLoad then starts no loads while mCacheAd is null.
        if (p.Requests > 1) {
            mCacheAd = new ArrayList<>();
        }
    }

    /**
     * With Requests == 1 each call starts a new load unconditionally. Otherwise it loads only
     * while the list holds fewer than Requests ads: for Requests 3, two cached ads allow one more
     * load, and three allow none.
     */
    private void requestLoad() {
        if (mParamAd.Requests == 1) {
            loadNewAd();
        } else {
            if (mCacheAd != null && mCacheAd.size() < mParamAd.Requests) {
                loadNewAd();
            }
        }
    }

    private void loadNewAd() {
        onLoad();
        onLoadBefore();
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(mActivity, getAdUnitId(), request, loadCallback);
    }

    private void createLoadCallback() {
        loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                String code = String.valueOf(loadAdError.getCode());
                SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdFailedToLoad: ad loading failed, code :", code, ", msg : ", loadAdError.getMessage());
                onAdSdkLoadFailed(code, loadAdError.getMessage());
                // The failure is reported before the retry is requested.
                tryLoadAd(0);
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                updateNetworkName(ad);
                SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdLoaded: ", mNetworkName, " ad loaded successfully");
                onAdSdkLoaded(mNetworkName);
                // Single mode replaces any held ad. Multi mode appends the ad and calls tryLoadAd
                // to keep filling; the size check in requestLoad caps the loads it starts.
                if (mParamAd.Requests == 1) {
                    interstitialAd = ad;
                } else {
                    if (mCacheAd != null) {
                        mCacheAd.add(ad);
                        tryLoadAd(0);
                    }
                }
            }
        };
    }

    private void createListeners() {
        // Reads shownAd instead of interstitialAd because, when mLoadingTiming is 1, reset has
        // already cleared interstitialAd at impression. For example, 2,500 micros is reported as
        // 0.0025.
        paidEventListener =
                adValue -> {
                    SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onPaidEvent: ", mNetworkName);
                    InterstitialAd ad = shownAd;
                    if (ad == null) {
                        return;
                    }
                    double revenue = adValue.getValueMicros() / 1000000.0;
                    onAdSdkRevenue(mNetworkName, revenue);
                    AdmobAdapter.reportAdRevenue(AdCallType.CALL_Revenue, mType, adValue,
                            ad.getAdUnitId(), mNetworkName, ad.getResponseInfo(),
                            mPlaceId);
                };

        fullScreenCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdClicked: ", mNetworkName);
                        onAdSdkClick(mNetworkName);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdDismissedFullScreenContent: ", mNetworkName, " ad was closed.");
                        onAdSdkClose(mNetworkName);
                        AdmobAdapter.notifyAdStatus(AdCallType.CALL_CLOSE, mType,
                                mPlaceId, "", true);

                        // Timing 0 resets on dismissal; timing 1 has already reset at impression.
                        // A show failure resets whatever the timing.
                        if (mLoadingTiming == 0) {
                            reset();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        String code = String.valueOf(adError.getCode());
                        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdFailedToShowFullScreenContent: ", mNetworkName, " ad display failed, code :", code, ", msg : ", adError.getMessage());
                        reportShowFailed();
                        onSdkImpressionFailed(mNetworkName, code, adError.getMessage());
                        reset();
                    }

                    @Override
                    public void onAdImpression() {
                        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdImpression: ", mNetworkName, " ad displayed successfully.");
                        onAdSdkImpression(mNetworkName, 0);
                        AdmobAdapter.AddListener(AdCallType.CALL_AD_IMPRESSION, mType, mPlaceId, "");
                        if (mLoadingTiming == 1) {
                            reset();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                };
    }

    /**
     * The callbacks only log. The buffer size comes from getPreloadCount, and pickAdToShow takes
     * ads out with pollAd.
     */
    private void startPreload() {
        // Get a PreloadCallbackV2 handler.
        PreloadCallbackV2 preloadCallback =
                new PreloadCallbackV2() {
                    @Override
                    public void onAdPreloaded(@NonNull String preloadId, @NonNull ResponseInfo responseInfo) {
                        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdPreloaded: preloadId \uff1a", preloadId, ", responseInfo:", SOLDebug.LogStr(responseInfo));
                    }

                    @Override
                    public void onAdFailedToPreload(@NonNull String preloadId, @NonNull AdError adError) {
                        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdFailedToPreload: preloadId\uff1a", preloadId, ", adError:", adError.getMessage());
                    }

                    @Override
                    public void onAdsExhausted(@NonNull String preloadId) {
                        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " onAdsExhausted: preloadId \uff1a", preloadId);
                    }
                };

        // Build the PreloadConfiguration to pass as an argument into the start() method.
        PreloadConfiguration config =
                new PreloadConfiguration.Builder(getAdUnitId())
                        .setBufferSize(getPreloadCount())
                        .build();

        InterstitialAdPreloader.start(getAdUnitId(), config, preloadCallback);
    }

    /**
     * Runs on the main thread. Callbacks are attached before show so that impression, dismissal
     * and paid events reach this object; nothing is shown if no ad was picked.
     */
    private void showAdNow() {
        attachCallbacks();

        if (interstitialAd != null) {
            interstitialAd.show(mActivity);
        }
    }

    private void attachCallbacks() {
        if (interstitialAd == null) {
            return;
        }

        if (fullScreenCallback != null) {
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
        }

        if (paidEventListener != null) {
            // Recorded here so the paid listener can still find this ad after reset nulls
            // interstitialAd.
            shownAd = interstitialAd;
            interstitialAd.setOnPaidEventListener(paidEventListener);
        }
    }

    /**
     * Unlike the banner version this has no null checks, so the ad must be non-null and carry
     * response info.
     */
    private void updateNetworkName(InterstitialAd ad) {
        ResponseInfo responseInfo = ad.getResponseInfo();
        AdapterResponseInfo childResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (childResponseInfo != null) {
            mNetworkName = childResponseInfo.getAdSourceName();
        } else {
            mNetworkName = responseInfo.getMediationAdapterClassName();
        }
    }

    private void reportShowFailed() {
        AdmobAdapter.notifyAdStatus(AdCallType.CALL_FAILED, mType,
                mPlaceId, "", true);
    }

    @Override
    protected void reset() {
        updateCd();

        if (mCacheAd != null) {
            mCacheAd.remove(interstitialAd);
        }


        interstitialAd = null;

        if (!AdmobAdapter.getInstance().shouldPreload(this)) {
            tryLoadAd(0);
        }

    }

    /**
     * Preload mode polls the SDK buffer and sets the network name from the polled ad. Multi mode
     * returns the first cached ad, which stays in the list until reset removes it.
     */
    private InterstitialAd pickAdToShow() {
        if (AdmobAdapter.getInstance().shouldPreload(this)) {
            String adUnitId = getAdUnitId();
            InterstitialAd availableAd = InterstitialAdPreloader.pollAd(adUnitId);
            updateNetworkName(availableAd);
            return availableAd;
        } else {
            if (mParamAd.Requests == 1) {
                return interstitialAd;
            }

            return mCacheAd.isEmpty()? null : ((InterstitialAd) mCacheAd.get(0));
        }
    }

    /**
     * In manual mode with Requests > 1, loadAd runs twice so two loads start at once; further
     * fills continue through tryLoadAd after each load.
     */
    @Override
    public void initAd() {
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }

        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " init");

        createListeners();
        setUserAdEntity();

        if (AdmobAdapter.getInstance().shouldPreload(this)) {
            startPreload();
        } else {
            createLoadCallback();

            loadAd();

            if (mParamAd.Requests > 1) {
                loadAd();
            }

        }
    }

    @Override
    public boolean isReady(int type, String placeId) {
        onInitLoad();
        if (checkShowEdStatus()) {
            return false;
        }
        if (checkNewUser()) {
            return false;
        }

        boolean timeToShow = checkCd();

        if(AdmobAdapter.getInstance().shouldPreload(this)) {
            return
                    InterstitialAdPreloader.isAdAvailable(getAdUnitId())
                            && timeToShow;
        }

        return (
                mParamAd.Requests == 1 && interstitialAd != null && timeToShow) ||
                        (mCacheAd != null && !mCacheAd.isEmpty() && timeToShow);
    }

    @Override
    public void loadAd() {
        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " start loadAd!");

        if (!AdmobAdapter.getInstance().shouldPreload(this)) {
            requestLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        interstitialAd = null;

        if (mCacheAd != null) {
            mCacheAd.clear();
            mCacheAd = null;
        }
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
    public void showAd(@NonNull String placeId) {
        if (checkShowEdStatus()) {
            AdmobAdapter.notifyAdStatus(AdCallType.CALL_AD_SHOWED, mType, mPlaceId, "", false);
            return;
        }
        mPlaceId = placeId;
        onAdShow();
        if (isReady(1, mPlaceId)) {
            onAdShowReady();
            mAdStatus = SOLAdsStatus.Ad_Show;

            // Storing the pick in interstitialAd lets showAdNow attach callbacks to it and lets
            // reset remove exactly this ad from the list.
            interstitialAd = pickAdToShow();
            AdManager.getInstance().runOnMainThread(this::showAdNow);
            return;
        }

        // When not ready, the failure is reported through CALL_FAILED, and the status and stored
        // ad are left unchanged.
        SOLDebug.LogD(TAG, SOLDebug.LogAdType(mType), " showAd: The interstitial ad wasn't ready yet.");
        reportShowFailed();
    }
}
