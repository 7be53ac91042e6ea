/*
 * Bridges the shared ad manager to the Google Mobile Ads SDK through one lazily created instance.
 * Static entry points such as Init and setAdListener reach that instance. Its initAdapter does
 * one-time setup, creates each ad type's unit object and then starts the SDK on a background
 * thread; when that completes, sub-SDKs are set up, unit ids are applied and the splash ad is
 * shown. Load, show, check and close requests go to the unit object for the ad type, and the
 * static status and revenue methods pass results on to the listener, revenue statistics and
 * trackers.
 */
package ads.admob.adapter;

import android.app.Application;
import android.os.BaseBundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.peldebex.ad.SOLAdListener;
import com.peldebex.ad.SOLAdManager;
import com.peldebex.ad.SOLAdsType;
import com.peldebex.ad.base.SOLAdBase;
import com.peldebex.ad.base.SOLAdInterface;
import com.peldebex.ad.data.SOLAdAnalytics;
import com.peldebex.ad.data.SOLAdInfo;
import com.peldebex.ad.data.SOLAdParam;
import com.peldebex.admob.ad.SOLAdBanner;
import com.peldebex.admob.ad.SOLAdInterstitial;
import com.peldebex.admob.ad.SOLAdNativeBanner;
import com.peldebex.admob.ad.SOLAdReward;
import com.peldebex.admob.ad.SOLAdRewardInt;
import com.peldebex.admob.ad.SOLAdSplash;
import com.peldebex.event.SOLEvent;
import com.peldebex.util.debug.SOLDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.SdkInfo;
import app.util.StringUtils;
import app.util.TimeUtils;
import constants.AdEventNames;
import za.AdCallType;
import cb.EventListener;
import cb.EventTrack;
import logging.AdLogger;
import core.AdManager;
import tracking.AdTracker;

public class AdmobAdapter extends SOLAdBase implements EventListener {
    /**
     * Single instance, created on the first call to getInstance.
     */
    private static AdmobAdapter instance = null;
    /**
     * Wall-clock millis taken on the init thread just before SDK initialization starts; it stays 0
     * until then.
     */
    public static long startupTime = 0L;
    private boolean adLogEnabled = false;
    /**
     * Lets the body of initSdk run only once: getAndSet returns true for every call after the
     * first.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * Set by the first initAdapter call so that later Init calls skip the one-time setup.
     */
    boolean initialized = false;

    /**
     * Global preload switch set by setAdListener; shouldPreload returns it unless the unit's
     * remote data turns preload off.
     */
    boolean preloadEnabled = false;

    public AdmobAdapter() {
        this.logVersionName("sol_admob", "com.peldebex.admob.BuildConfig");
    }

    /**
     * Shorthand for notifyAdStatus without the reward callback.
     */
    public static void AddListener(AdCallType status, int type, String placeId, String ecpm) {
        notifyAdStatus(status, type, placeId, ecpm, false);
    }

    /**
     * Runs the adapter setup and also starts the SDK.
     */
    public static void Init() {
        Init(true);
    }

    /**
     * With initAdSdk false only the one-time adapter setup runs; a later call with true starts the
     * SDK.
     */
    public static void Init(boolean initAdSdk) {
        AdmobAdapter.getInstance().initAdapter(initAdSdk);
    }

    /**
     * Reports a status change to the registered listener; when no listener is set the call does
     * nothing.
     */
    public static void notifyAdStatus(AdCallType status, int type, String placeId, String ecpm, boolean isReward) {
        if (AdmobAdapter.getInstance().getListener() != null) {

            // The info object is passed to Recycle once the callbacks and the log return, so it is
            // only meant to be read during the callbacks.
            SOLAdInfo solAdInfo = SOLAdInfo.Create();
            solAdInfo.mType = type;
            solAdInfo.mStatus = status.getValue();
            solAdInfo.mPlaceId = placeId;
            // A null ecpm leaves the field as Create set it.
            if (ecpm != null) {
                solAdInfo.ecpm = ecpm;
            }
            // For rewards the reward callback fires before the general status callback.
            if (isReward) {
                AdmobAdapter.getInstance().getListener().onVideoAdReward(solAdInfo);
            }
            AdmobAdapter.getInstance().getListener().onAdStatusListen(solAdInfo);
            SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(solAdInfo.mType), " status ", SOLDebug.LogCBStatus(status), " add listener=", SOLDebug.LogStr(solAdInfo));
            SOLAdInfo.Recycle(solAdInfo);
        }
    }

    /**
     * The listener and the preload flag are set before Init, so both are in place when the
     * adapter's first setup runs.
     */
    public static void setAdListener(SOLAdListener listener, boolean preload) {
        AdmobAdapter.getInstance().setListener(listener);
        AdmobAdapter.getInstance().preloadEnabled = preload;
        AdmobAdapter.Init();
    }

    /**
     * Starts an optional SDK by reflection, so its class need not be present: a missing class or
     * method lands in the catch and is only logged. It needs a non-empty lib_verve_app_token and
     * an activity, and otherwise returns quietly.
     */
    private void initVerveSdk() {
        String appToken = mParaObject.getString("lib_verve_app_token");
        if (StringUtils.isNullOrEmpty(appToken)) return;
        if (getActivity() == null) {
            return;
        }
        try {
            Class<?> cl = Class.forName("net.pubnative.lite.sdk.HyBid");
            Method method = cl.getMethod("initialize", String.class, Application.class);
            method.invoke(null, appToken, getActivity().getApplication());
            method = cl.getMethod("setTestMode", boolean.class);
            // Test mode follows the debug flag, and location tracking is always switched off.
            method.invoke(null, SOLDebug.IsDebug());
            method = cl.getMethod("setLocationTrackingEnabled", boolean.class);
            method.invoke(null, false);
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException |
                IllegalAccessException e) {
            SOLDebug.LogW("sol_admob", "InitVerve :", e.getMessage());
        }
    }

    /**
     * Only CALL_Revenue statuses are handled; any other status is ignored.
     */
    public static void reportAdRevenue(AdCallType status, int adType, AdValue adValue, String adUnitId, String networkName, ResponseInfo responseInfo, String placeId) {
        if (status == AdCallType.CALL_Revenue) {
            SOLDebug.LogToast("sol_admob", SOLDebug.LogAdType(adType), " Status=", SOLDebug.LogCBStatus(status), ", adUnitId=", adUnitId, ",networkName=", networkName);
            // The SDK reports revenue in micro units: 2500 micros gives 0.0025.
            double revenue = (double) adValue.getValueMicros() / 1000000;
            // Ad data gets an info copy only when an ad data source exists; the tracking and
            // statistics below run either way.
            if (AdManager.adData() != null) {
                SOLAdInfo solAdInfo = SOLAdInfo.Create();
                solAdInfo.mType = adType;
                solAdInfo.mStatus = status.getValue();
                solAdInfo.mAdPlatform = "admob";
                solAdInfo.mNetWorkId = networkName;
                solAdInfo.mRevenue = revenue;
                AdManager.adData().onRevenue(solAdInfo);
                solAdInfo.ToRecycle();
            }
            AdmobAdapter.getInstance().trackAdRevenue("AdMob", adType, adValue.getCurrencyCode(), "Micro_USD", revenue, adValue.getValueMicros(), adUnitId, networkName, placeId);
            if (adType == SOLAdsType.AT_RewardVideo || adType == SOLAdsType.AT_Int_RewardVideo) {
                // Statistics store revenue times 1000, so 0.0025 is added as 2.5. Both reward
                // types share one bucket, interstitials have their own, and other types such as
                // banners are not added here.
                AdManager.revenueStats().addRewardRevenue(revenue * 1000.0);
            } else if (adType == SOLAdsType.AT_Interstitial) {
                AdManager.revenueStats().addInterstitialRevenue(revenue * 1000.0);
            }
            // Also sends a detailed per-impression record when a tracker adapter is registered.
            AdmobAdapter.getInstance().sendRevenueToTracker(adType, adValue, responseInfo, adUnitId);
        }
    }

    /**
     * Reaches AdLogger through reflection; getInstance is invoked with a null target, so it has
     * to be static. Failures are only logged.
     */
    private void enableDravivanDebug() {
        // Called from initAdapter only when the ad debug tag is enabled; it passes true to isDebug
        // on the logger instance.
        try {
            Class<?> adLoggerClz = AdLogger.class;
            Method method = adLoggerClz.getMethod("getInstance");
            Object logger = method.invoke(null);

            method = adLoggerClz.getMethod("isDebug", boolean.class);
            method.invoke(logger, true);
        } catch (InvocationTargetException | NoSuchMethodException |
                IllegalAccessException e) {
            SOLDebug.LogW("sol_admob", "SetDravivanGAMDebug :", e.getMessage());
        }
    }


    /**
     * Creates the instance lazily, runs the base init, sets the log tag and registers it with the
     * adapter registry under sol_ad before returning it; later calls return the same object.
     */
    public static AdmobAdapter getInstance() {
        if (instance == null) {
            instance = new AdmobAdapter();
            instance.init();
            instance.mTagName = "sol_admob";
            AdManager.adapters().addAdapters("sol_ad", instance);
        }
        return instance;
    }

    /**
     * Each call pairs a config key for the unit id with an ad class and type, creating the unit
     * object that getAdObj later returns. The banner and native banner classes serve both bottom
     * and top types, and collapsible banners reuse the banner class.
     */
    private void registerAdUnits() {
        creatorAd("lib_splash_unit_Id", SOLAdSplash.class, SOLAdsType.AT_Splash, this);

        creatorAd("lib_b_unit_Id", SOLAdBanner.class, SOLAdsType.AT_Banner_Bottom, this);
        creatorAd("lib_b_top_unit_Id", SOLAdBanner.class, SOLAdsType.AT_Banner_Top, this);

        creatorAd("lib_cb_unit_Id", SOLAdBanner.class, SOLAdsType.CollapsibleBanner, this);
        creatorAd("lib_cb_top_unit_Id", SOLAdBanner.class, SOLAdsType.CollapsibleBannerTop, this);


        creatorAd("lib_nb_unit_Id", SOLAdNativeBanner.class, SOLAdsType.AT_Banner_Native, this);
        creatorAd("lib_nb_top_unit_Id", SOLAdNativeBanner.class, SOLAdsType.AT_Banner_Native_Top, this);

        creatorAd("lib_int_unit_Id", SOLAdInterstitial.class, SOLAdsType.AT_Interstitial, this);
        creatorAd("lib_int_graphic_unit_Id", SOLAdInterstitial.class, SOLAdsType.AT_IntGraphic, this);

        creatorAd("lib_rv_unit_Id", SOLAdReward.class, SOLAdsType.AT_RewardVideo, this);
        creatorAd("lib_int_rv_unit_Id", SOLAdRewardInt.class, SOLAdsType.AT_Int_RewardVideo, this);
    }

    /**
     * Needs the adapter's activity; showAdInspector reaches it through the UI thread.
     */
    private void openInspector() {
        MobileAds.openAdInspector(getActivity(), new AdInspectorListener(this));
    }

    @Override
    public void onEvent(SOLEvent event) {
        if (event == null) {
            return;
        }
        // Only remoteConfig events whose first string names the AdMob parameter are used; their
        // second string is the JSON of unit ids, which is applied at once.
        if (event.mEventAction.equals("remoteConfig")) {
            String paramJsonName = event.getString(0);
            if (paramJsonName.equals(AdEventNames.admobParamName)) {
                updateAdUnitIds(event.getString(1));
            }
        }
    }

    @Override
    public boolean checkAD(int type, String placeId) {
        // Non-config calls use slot 1 of the type, while the config variants pick the slot from
        // the placement id through getPlaceIdx.
        SOLAdInterface baseAd = getAdObj(type, 1);
        if (baseAd != null) {
            return baseAd.isReady(2, placeId);
        } else {
            SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(type), " closeAd obj is null");
        }
        return false;
    }


    @Override
    public boolean checkConfigAd(SOLAdParam solAdParam) {
        int placeIdx = getPlaceIdx(solAdParam.mCpPlaceId);
        SOLAdInterface baseAd = getAdObj(solAdParam.mType, placeIdx);


        if (baseAd != null) {
            return baseAd.isReady(2, solAdParam.mCpPlaceId);
        } else {
            SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(solAdParam.mType), " check config ad obj is null");
        }
        return false;
    }

    @Override
    public void closeAd(int type) {
        SOLAdInterface baseAd = getAdObj(type, 1);
        if (baseAd != null) {
            baseAd.closeAd();
        } else {
            SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(type), " closeAd obj is null");
        }
    }

    @Override
    public void closeConfigAd(SOLAdParam solAdParam) {
        int placeIdx = getPlaceIdx(solAdParam.mCpPlaceId);
        SOLAdInterface baseAd = getAdObj(solAdParam.mType, placeIdx);
        if (baseAd != null) {
            baseAd.closeAd();
        } else {
            SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(solAdParam.mType), " close config ad obj is null");
        }
    }

    @Override
    protected void initSdk() {
        // Only the first caller gets past this check, even when several threads call at once.
        if (this.initStarted.getAndSet(true)) return;
        // SDK initialization starts off the calling thread, and its completion callback carries
        // the rest of the startup.
        new Thread() {
            public void run() {
                super.run();
                SOLAdAnalytics.AnaInit();
                startupTime = TimeUtils.nowMillis();
                // The completion callback sets up the optional SDK and the sub-SDKs, which apply
                // unit ids, before it asks for the splash ad. This way the splash unit has its id
                // when it is shown.
                MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        SOLDebug.LogD("sol_admob", "onInitializationComplete");

                        // Per-adapter status is logged only in debug builds; a missing status
                        // entry logs an empty description and zero latency.
                        if (SOLDebug.IsDebug()) {
                            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                            for (String adapterClass : statusMap.keySet()) {
                                AdapterStatus status = statusMap.get(adapterClass);
                                String description = "";
                                int latency = 0;
                                if (status != null) {
                                    description = status.getDescription();
                                    latency = status.getLatency();
                                }
                                SOLDebug.LogD("sol_admob", "Adapter name: ", adapterClass, ",Description: ", description, ", Latency: ", SOLDebug.LogStr(latency));
                            }
                        }
                        // Start loading ads here...
                        SOLAdAnalytics.AnaInitSuccess();
                        initVerveSdk();
                        initSubSdK();
                        // The splash placement comes from the app config, and showAd routes it to
                        // slot 1 of the splash type.
                        String splashPlaceId = AdManager.appConfig().getOtherString("lib_ad_splash_place_id");
                        showAd(SOLAdsType.AT_Splash, splashPlaceId);
                    }
                });
            }
        }.start();

        // The postback tracker starts only when both lib_flat_bundle and lib_flat_cid are
        // non-empty. It starts on the caller's thread right after the init thread is launched,
        // without waiting for SDK initialization.
        if (mParaObject != null) {
            String flatBundle = mParaObject.getString("lib_flat_bundle");
            String flatCid = mParaObject.getString("lib_flat_cid");
            SOLDebug.LogD("sol_admob", "Init()=> flat_bundle:", flatBundle, ",flat_cid:", flatCid);
            if (!(StringUtils.isNullOrEmpty(flatBundle) || StringUtils.isNullOrEmpty(flatCid))) {
                new FlatTracker().start(flatBundle, flatCid);
            }
        }
    }

    @Override
    protected void initSubSdK() {
        // Null makes updateAdUnitIds read the stored AdMob parameter, so unit ids are set before
        // the base class continues.
        updateAdUnitIds(null);
        super.initSubSdK();
    }


    /**
     * A remote preload value of 0 turns preload off for that unit. Any other value, or no remote
     * data, falls back to the global flag, so remote data alone cannot turn preload on.
     */
    public boolean shouldPreload(SOLAdInterface ad) {
        if (ad.getAdRemoteData() != null) {
            if (ad.getAdRemoteData().mPreload == 0) return false;
        }
        return this.preloadEnabled;
    }


    /**
     * The guarded block runs once: activity, event subscription, analytics platform, parameters
     * and unit objects. The SDK part runs on every call with initAdSdk true, and initSdk's own
     * flag keeps that to a single start.
     */
    protected void initAdapter(boolean initAdSdk) {
        if (!this.initialized) {
            this.initialized = true;
            this.initActivity();
            AdManager.eventBus().subscribe(EventTrack.SOLAdmobMgr, this);

            SOLAdAnalytics.SetPlatform("admob");
            setParaObject("Admob");

            this.adLogEnabled = SOLDebug.IsAdLog();
            this.registerAdUnits();

        }

        if (initAdSdk) {
            if (SOLDebug.IsDebug()) {
                SdkInfo.getAdvertisingId();
            }

            // The ad logger's debug mode is switched on only when the ad debug tag is enabled.
            if (SOLDebug.IsTagEnabled(SOLDebug.adTagKey)) enableDravivanDebug();


            this.initSdk();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadAD(int type, String placeId) {
        // Plain loads call loadAd on slot 1, while config loads below call onInitLoad(true) on the
        // slot chosen by placement.
        SOLAdInterface baseAd = getAdObj(type, 1);
        if (baseAd != null) {
            baseAd.loadAd();
        } else {
            SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(type), " closeAd obj is null");
        }
    }


    @Override
    public void onLoadConfigAd(SOLAdParam solAdParam) {
        int placeIdx = getPlaceIdx(solAdParam.mCpPlaceId);
        SOLAdInterface baseAd = getAdObj(solAdParam.mType, placeIdx);
        if (baseAd != null) {
            baseAd.onInitLoad(true);
        } else {
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(solAdParam.mType), " init config ad obj is null");
        }
    }

    /**
     * Null input reads the stored AdMob parameter JSON instead. Only slot 1 of splash, bottom
     * banner, bottom native banner, interstitial and reward video gets a new id, and the other
     * registered types keep theirs. A key missing from the JSON gives null, which is passed on as
     * the unit id.
     */
    public void updateAdUnitIds(String adIds) {
        if (adIds == null) {
            adIds = AdManager.adData().getString(AdEventNames.admobParamName);
        }
        // When the parser returns null, every update is skipped.
        com.alibaba.fastjson2.JSONObject unitIds = com.alibaba.fastjson2.JSONObject.parseObject(adIds);
        if (unitIds != null) {
            SOLAdInterface baseAd = getAdObj(SOLAdsType.AT_Splash, 1);
            if (baseAd != null) {
                baseAd.setAdUnitId(unitIds.getString("pam_splash_unit_Id"));
            }
            baseAd = getAdObj(SOLAdsType.AT_Banner_Bottom, 1);
            if (baseAd != null) {
                baseAd.setAdUnitId(unitIds.getString("pam_b_unit_Id"));
            }

            baseAd = getAdObj(SOLAdsType.AT_Banner_Native, 1);
            if (baseAd != null) {
                baseAd.setAdUnitId(unitIds.getString("pam_nb_unit_Id"));
            }

            baseAd = getAdObj(SOLAdsType.AT_Interstitial, 1);
            if (baseAd != null) {
                baseAd.setAdUnitId(unitIds.getString("pam_int_unit_Id"));
            }
            baseAd = getAdObj(SOLAdsType.AT_RewardVideo, 1);
            if (baseAd != null) {
                baseAd.setAdUnitId(unitIds.getString("pam_rv_unit_Id"));
            }
        }
    }


    protected void sendRevenueToTracker(int adType, AdValue adValue, ResponseInfo responseInfo, String adUnitId) {
        // Looks up the tracking adapter registered as sol_pangle_track; with no tracker or no
        // value, nothing is sent.
        AdTracker tracker = (AdTracker) AdManager.adapters().getAdapter("sol_pangle_track");
        if (adValue != null && tracker != null) {
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            BaseBundle baseBundle = responseInfo.getResponseExtras();

            JSONObject revenueObject = new JSONObject();
            long value = adValue.getValueMicros();
            String code = adValue.getCurrencyCode();
            int precision = adValue.getPrecisionType();

            // These fields stay as empty strings when the SDK gives no loaded adapter info or no
            // response extras.
            String adSourceName = "";
            String adSourceId = "";
            String adSourceInstanceName = "";
            String adSourceInstanceId = "";
            if (loadedAdapterResponseInfo != null) {
                adSourceName = loadedAdapterResponseInfo.getAdSourceName();
                adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                adSourceInstanceName = loadedAdapterResponseInfo.getAdSourceInstanceName();
                adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
            }

            String mediationGroupName = "", mediationABTestName = "", mediationABTestVariant = "";
            if (baseBundle != null) {
                // Keys absent from the extras come back as null, and org.json's put removes a key
                // whose value is null, so those fields are left out of the record.
                mediationGroupName = baseBundle.getString("mediation_group_name");
                mediationABTestName = baseBundle.getString("mediation_ab_test_name");
                mediationABTestVariant = baseBundle.getString("mediation_ab_test_variant");
            }
            // A JSONException stops the filling at the failing field, but the event is still sent
            // with the fields put so far.
            try {
                // The value stays in micros here, unlike the divided revenue used for statistics.
                revenueObject.put("value", value);
                revenueObject.put("currency_code", code);
                revenueObject.put("precision", precision);
                revenueObject.put("ad_unit_id", adUnitId);
                revenueObject.put("ad_source_name", adSourceName);
                revenueObject.put("ad_source_id", adSourceId);
                revenueObject.put("ad_source_instance_name", adSourceInstanceName);
                revenueObject.put("ad_source_instance_id", adSourceInstanceId);
                revenueObject.put("mediation_group_name", mediationGroupName);
                revenueObject.put("mediation_ab_test_name", mediationABTestName);
                revenueObject.put("mediation_ab_test_variant", mediationABTestVariant);
                revenueObject.put("device_ad_mediation_platform", "admob_sdk");
                revenueObject.put("ad_format", SOLAdManager.getAdTypeName(adType));
            } catch (JSONException e) {
                SOLDebug.LogE("sol_admob", e);
            }
            tracker.trackEvent("AdRevenue", revenueObject);
        }

    }

    @Override
    public void showAd(int type, String placeId) {
        // Uses slot 1 of the type; placement-based requests go through showConfigAd.
        SOLAdInterface baseAd = getAdObj(type, 1);
        if (baseAd != null) {
            baseAd.showAd(placeId);
        } else {
            SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(type), " showAd obj is null");
        }
    }

    @Override
    public void showAdInspector() {
        // Opening the inspector touches the UI, so the call is posted to the UI thread.
        AdManager.uiThread().runOnUi(() -> openInspector());
    }

    @Override
    public void showConfigAd(SOLAdParam solAdParam) {
        SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(solAdParam.mType), " show config ad placeId=", solAdParam.mCpPlaceId);

        // getPlaceIdx maps the placement id to the slot of this type's unit object.
        int placeIdx = getPlaceIdx(solAdParam.mCpPlaceId);
        SOLAdInterface baseAd = getAdObj(solAdParam.mType, placeIdx);
        if (baseAd != null) {
            baseAd.showAd(solAdParam.mCpPlaceId);
        } else {
            SOLDebug.LogD("sol_admob", SOLDebug.LogAdType(solAdParam.mType), " show config ad obj is null");
        }
    }
}
