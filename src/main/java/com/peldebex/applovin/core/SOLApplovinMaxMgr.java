/*
 * Bridges the shared ad layer to AppLovin MAX through a single lazily created manager that
 * registers itself with AdManager under "sol_ad". Init builds one ad object per slot type from the
 * parameter object, then starts the SDK on a pool thread. Once the SDK is up, slot calls (check,
 * load, show, close) are routed to those objects by type and placement index. Ad objects report
 * back through the static AddListener overloads, which fill a pooled SOLAdInfo and fan revenue out
 * to the registered trackers.
 */
package com.peldebex.applovin.core;

import android.content.Context;

import androidx.annotation.Keep;

import core.AdManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.mediation.MaxSegment;
import com.applovin.mediation.MaxSegmentCollection;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.peldebex.ad.SOLAdAdapter;
import com.peldebex.ad.SOLAdListener;
import com.peldebex.ad.SOLAdsType;
import com.peldebex.ad.base.SOLAdBase;
import com.peldebex.ad.base.SOLAdInterface;
import com.peldebex.ad.data.SOLAdAnalytics;
import com.peldebex.ad.data.SOLAdInfo;
import com.peldebex.ad.data.SOLAdParam;
import com.peldebex.ad.data.SOLAdRevenueData;
import com.peldebex.applovin.core.ad.SOLAdBanner;
import com.peldebex.applovin.core.ad.SOLAdInterstitial;
import com.peldebex.applovin.core.ad.SOLAdNative;
import com.peldebex.applovin.core.ad.SOLAdNativeBanner;
import com.peldebex.applovin.core.ad.SOLAdReward;
import com.peldebex.applovin.core.ad.SOLAdSplash;
import com.peldebex.base.SOLBaseAdapter;
import com.peldebex.pool.thread.SOLThreadPool;
import com.peldebex.util.debug.SOLDebug;
import com.tornerel.tax.api.TorneRelAds;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.AdTracker;

import app.util.ReflectUtils;
import app.util.SdkInfo;
import app.util.StringUtils;

import za.AdCallType;

/**
 * Singleton ad manager: load, show, check and close calls arrive as ad-type flags or SOLAdParam
 * values and are resolved to slot objects through getAdObj.
 */
public class SOLApplovinMaxMgr extends SOLAdBase {
    /**
     * Created on the first getInstance call and kept for the process; every static entry point
     * goes through it.
     */
    private static SOLApplovinMaxMgr instance;
    /**
     * Optional sub-adapter found by reflection during SDK init; stays null when that class cannot
     * be obtained.
     */
    protected SOLAdAdapter adapter;

    @Keep
    private SOLApplovinMaxMgr() {
        logVersionName("sol_max", "com.peldebex.applovin.core.BuildConfig");
    }

    /**
     * Shorter overloads fill the missing arguments with null or false, so only the full form holds
     * logic.
     */
    public static void AddListener(AdCallType type, int adType, String placeId) {
        AddListener(type, adType, placeId, null, false, null);
    }

    public static void AddListener(AdCallType type, int adType, String placeId, String priceEcpm) {
        AddListener(type, adType, placeId, priceEcpm, false, null);
    }

    public static void AddListener(AdCallType type, int adType, String placeId, String priceEcpm, boolean isReward, MaxAd ad) {
        AddListener(type, adType, placeId, priceEcpm, isReward, ad, false);
    }

    /**
     * With no listener set, this returns at once, so neither the revenue reporter nor any tracker
     * hears of the event. CALL_Revenue reads network, revenue and format from ad, so callers pass
     * a non-null MaxAd for that type.
     */
    public static void AddListener(AdCallType type, int adType, String placeId, String priceEcpm, boolean isReward, MaxAd ad, boolean isReady) {
        if (getInstance().getListener() == null) {
            return;
        }
        SOLAdInfo info = SOLAdInfo.Create();
        info.mType = adType;
        info.mStatus = type.getValue();
        info.mPlaceId = placeId;
        info.mAdPlatform = "AppLovin";
        info.mIsReady = isReady;
        // Revenue order: AdManager's reporter, then the listener, then each tracker present, then
        // reportPangleRevenue.
        if (type == AdCallType.CALL_Revenue) {
            info.mNetWorkId = ad.getNetworkName();
            info.mRevenue = ad.getRevenue();
            info.mFormat = ad.getFormat().getLabel();
            if (AdManager.getRevenueReporter() != null)
                AdManager.getRevenueReporter().reportRevenue(info);

            getInstance().getListener().onAdRevenueListen(info);

            // Trackers are looked up by key on every revenue event, so adapters registered later
            // are still picked up; a missing key gives null and that tracker is skipped.
            AdTracker singularTracker = (AdTracker) AdManager.getInstance().getAdapter("sol_singular");
            AdTracker adjustTracker = (AdTracker) AdManager.getInstance().getAdapter("sol_adjust");
            AdTracker appsflyerTracker = (AdTracker) AdManager.getInstance().getAdapter("sol_appsflyer");
            if (singularTracker != null || adjustTracker != null || appsflyerTracker != null) {
                // A single SOLAdRevenueData is shared by all three trackers and released with
                // Recycle only after the last one has used it.
                SOLAdRevenueData adRevenueData = SOLAdRevenueData.Create();
                adRevenueData.eventType = "AdRevenue";
                adRevenueData.adPlatform = "AppLovin";
                adRevenueData.currency = "USD";
                adRevenueData.revenue = ad.getRevenue();
                adRevenueData.adType = ad.getFormat().getLabel();
                adRevenueData.adUnitId = ad.getAdUnitId();
                adRevenueData.networkName = ad.getNetworkName();
                if (singularTracker != null)
                    singularTracker.trackAdRevenue(adRevenueData);
                if (adjustTracker != null)
                    adjustTracker.trackAdRevenue(adRevenueData);
                if (appsflyerTracker != null)
                    appsflyerTracker.trackAdRevenue(adRevenueData);
                adRevenueData.Recycle();
            }
            getInstance().reportPangleRevenue(ad);
        } else if (type == AdCallType.CALL_AD_IMPRESSION) {
            getInstance().getListener().onAdImpressionListen(info);
        } else {
            // An ecpm of null or "" leaves info.ecpm unset. When isReward is true, onVideoAdReward
            // fires before onAdStatusListen for the same info.
            if (!StringUtils.isNullOrEmpty(priceEcpm))
                info.ecpm = priceEcpm;
            if (isReward)
                getInstance().getListener().onVideoAdReward(info);
            getInstance().getListener().onAdStatusListen(info);
        }
        SOLDebug.LogD("sol_max", "add listener=", SOLDebug.LogStr(info));
        // Recycle runs after every listener call and the debug log, so all of them see the filled
        // info.
        SOLAdInfo.Recycle(info);
    }

    @Keep
    public static void Init() {
        Init(true);
    }

    @Keep
    public static void Init(SOLAdListener listener) {
        // The listener is set before Init, so the initStartSdk callback inside initApplovinSdk can
        // already reach it.
        SetListener(listener);
        Init(true);
    }

    @Keep
    public static void Init(boolean initSdk) {
        getInstance().startInit(initSdk);
    }

    @Keep
    public static void InitAmazon() {
        // The flag is set before Init, so it is already in place when the first startInit call
        // builds the slots.
        getInstance().mIsAmazon = true;
        Init(true);
    }

    @Keep
    public static void SetListener(SOLAdListener listener) {
        getInstance().setListener(listener);
    }

    /**
     * Construction, init, the tag name and registration happen only on the first call; later calls
     * return the same object.
     */
    public static SOLApplovinMaxMgr getInstance() {
        if (instance == null) {
            instance = new SOLApplovinMaxMgr();
            instance.init();
            instance.mTagName = "sol_max";
            AdManager.getInstance().addAdapters("sol_ad", instance);
        }
        return instance;
    }

    private void initHook() {
    }

    /**
     * Each slot is built from a parameter key naming its unit id. The bottom banner, top banner,
     * interstitial and rewarded slots also pass a second key with the amazon prefix. initNewObjEnd
     * runs once, after all nine slots.
     */
    private void initAdSlots() {
        SOLDebug.LogD("sol_max", "init new obj");
        creatorAd("lib_splash_unit_Id", SOLAdSplash.class, SOLAdsType.AT_Splash, this);
        creatorAd("lib_b_unit_Id", "lib_amazon_b_unit_Id", SOLAdBanner.class, SOLAdsType.AT_Banner_Bottom, this);
        creatorAd("lib_b_top_unit_Id", "lib_amazon_b_top_unit_Id", SOLAdBanner.class, SOLAdsType.AT_Banner_Top, this);
        creatorAd("lib_nb_unit_Id", SOLAdNativeBanner.class, SOLAdsType.AT_Banner_Native, this);
        creatorAd("lib_nb_top_unit_Id", SOLAdNativeBanner.class, SOLAdsType.AT_Banner_Native_Top, this);
        creatorAd("lib_int_unit_Id", "lib_amazon_int_unit_Id", SOLAdInterstitial.class, SOLAdsType.AT_Interstitial, this);
        creatorAd("lib_int_graphic_unit_Id", SOLAdInterstitial.class, SOLAdsType.AT_IntGraphic, this);
        creatorAd("lib_rv_unit_Id", "lib_amazon_rv_unit_Id", SOLAdReward.class, SOLAdsType.AT_RewardVideo, this);
        creatorAd("lib_native_unit_Id", SOLAdNative.class, SOLAdsType.AT_Native, this);
        initNewObjEnd();
    }

    /**
     * Runs on a pool thread (see initSdk). Consent is set before initialize so the SDK starts with
     * it already in place.
     */
    private void initApplovinSdk() {
        if (getListener() != null)
            getListener().initStartSdk();
        SOLBaseAdapter cmpAdapter = (SOLBaseAdapter) AdManager.getInstance().getAdapter("sol_google_cmp");
        // Only a loaded CMP adapter turns on consent, in both AppLovin and the reflected class.
        // Otherwise AppLovin's privacy settings are left as they are and only the reflected class
        // gets false.
        if (cmpAdapter != null && cmpAdapter.getLoaded()) {
            AppLovinPrivacySettings.setHasUserConsent(true);
            AppLovinPrivacySettings.setDoNotSell(false);
            setColumbusConsent(true, SOLDebug.IsDebugTagEnabled(SOLDebug.adTagKey));
        } else {
            setColumbusConsent(false, SOLDebug.IsDebugTagEnabled(SOLDebug.adTagKey));
        }
        SOLAdAnalytics.AnaInit();

        // The SDK key comes from the "Max" parameter object loaded in startInit, so this depends
        // on startInit having run setParaObject first.
        AppLovinSdkInitializationConfiguration initCfg = AppLovinSdkInitializationConfiguration.builder(mParaObject.getString("lib_applovin_sdk_key_here"))
                .setMediationProvider("max")
                .setSegmentCollection(MaxSegmentCollection.builder().addSegment(new MaxSegment(849, Arrays.asList(1, 3))).build())
                .build();
        // initSubSdK runs inside the callback, only after the SDK reports it is ready. The code
        // after this call does not wait for it.
        AppLovinSdk.getInstance(getActivity()).initialize(initCfg, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                SOLAdAnalytics.AnaInitSuccess();
                if (getListener() != null)
                    getListener().initSdkFinish();
                initSubSdK();
            }
        });
        // Amazon support is optional and only present when its module is bundled
        adapter = (SOLAdAdapter) ReflectUtils.getInstance("com.peldebex.applovin.core.amazon.ApplovinAmazon", "getInstance");
        // The sub-adapter and TorneRel are set up right after initialize is called, so they may
        // finish before the SDK callback fires.
        if (adapter != null) {
            String amazonId = mParaObject.getString("lib_amazon_id");
            adapter.init(amazonId);
        }
        initTorneRel();
    }

    /**
     * Skipped when the app id is null or empty. Reflection failures are logged as warnings and do
     * not stop the rest of init.
     */
    private void initTorneRel() {
        try {
            String appKey = mParaObject.getString("lib_tornerel_app_id");
            if (!StringUtils.isNullOrEmpty(appKey)) {
                Method initAdsMt = TorneRelAds.class.getMethod("init", Context.class, String.class);
                initAdsMt.invoke(null, getActivity(), appKey);
            }
        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException err) {
            SOLDebug.LogW("sol_max", "initTorneRelAds error :", err.getLocalizedMessage());
        }
    }

    /**
     * The class is looked up by name, so if it is not present this only logs a warning. Both
     * methods are static and invoked with a null receiver.
     */
    private void setColumbusConsent(boolean isConsent, boolean enable) {
        try {
            Class<?> cls = Class.forName("com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk");
            Method setGdprMt = cls.getMethod("setGDPRConsent", Boolean.class);
            Method setDebugOnMt = cls.getMethod("setDebugOn", boolean.class);
            setGdprMt.invoke(null, isConsent);
            setDebugOnMt.invoke(null, enable);
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException err) {
            SOLDebug.LogW("sol_max", "setColumbus error :", err.getLocalizedMessage());
        }
    }

    /**
     * A no-op unless debug is on. Errors without waterfall info log nothing. Otherwise it logs
     * name, test name and latency, then one warning per network response.
     */
    public void logWaterfall(MaxError err, int type) {
        if (!SOLDebug.IsDebug()) {
            return;
        }
        MaxAdWaterfallInfo waterfall = err.getWaterfall();
        if (waterfall == null) {
            return;
        }
        SOLDebug.LogW("sol_max", SOLDebug.LogAdType(type), " onAdLoadFailed: Waterfall Name: ",
                waterfall.getName(), " and Test Name: ", waterfall.getTestName());
        SOLDebug.LogW("sol_max", SOLDebug.LogAdType(type), " onAdLoadFailed: Waterfall latency was: ",
                SOLDebug.LogStr(waterfall.getLatencyMillis()), " milliseconds");

        for (MaxNetworkResponseInfo networkResponse : waterfall.getNetworkResponses()) {
            SOLDebug.LogW("sol_max", SOLDebug.LogAdType(type), " onAdLoadFailed: Network -> ", SOLDebug.LogStr(networkResponse.getMediatedNetwork()),
                    "\n...latency: ", SOLDebug.LogStr(networkResponse.getLatencyMillis()), "\n...credentials: ", SOLDebug.LogStr(networkResponse.getCredentials()),
                    " milliseconds", "\n...error: ", SOLDebug.LogStr(networkResponse.getError())
            );
        }
    }

    @Override
    public boolean checkAD(int adFlag, String placeId) {
        SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adFlag), " check Ad");
        SOLAdInterface adInt = getAdObj(adFlag, 1);
        if (adInt != null)
            return adInt.isReady();
        else
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adFlag), " close ad obj is null");
        return false;
    }

    @Override
    public boolean checkConfigAd(SOLAdParam adParam) {
        // Config variants pick the slot index from the placement through getPlaceIdx instead of
        // the fixed index used by the plain calls.
        SOLAdInterface adInt = getAdObj(adParam.mType, getPlaceIdx(adParam.mCpPlaceId));
        if (adInt != null)
            return adInt.isReady();
        else
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adParam.mType), " check config ad obj is null");
        return false;
    }

    @Override
    public void closeAd(int adFlag) {
        SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adFlag), " close Ad ");
        SOLAdInterface adInt = getAdObj(adFlag, 1);
        if (adInt != null)
            adInt.closeAd();
        else
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adFlag), " close Ad obj is null");
    }

    @Override
    public void closeConfigAd(SOLAdParam adParam) {
        SOLAdInterface adInt = getAdObj(adParam.mType, getPlaceIdx(adParam.mCpPlaceId));
        if (adInt != null)
            adInt.closeAd();
        else
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adParam.mType), " close config ad obj is null");
    }

    /**
     * Null until initApplovinSdk has run and the reflected lookup succeeds.
     */
    public SOLAdAdapter getSubAdapter() {
        return adapter;
    }

    /**
     * Guards one-time setup only; it is not checked before SDK init.
     */
    boolean initialized = false;

    /**
     * The first call sets up the activity, platform tag, parameter object and slots. Every call
     * with initSdk true starts SDK init again, so Init(false) followed by Init(true) builds the
     * slots once and then starts the SDK.
     */
    public void startInit(boolean initSdk) {
        if (!initialized) {
            initialized = true;
            super.initActivity();
            SOLAdAnalytics.SetPlatform("max");
            setParaObject("Max");
            initAdSlots();
        }
        if (initSdk) {
            initSdk();
            if (SOLDebug.IsDebug()) {
                SdkInfo.getAdvertisingId();
            }
        }
    }

    @Override
    protected void initSdk() {
        if (SOLDebug.IsAdLog())
            AppLovinSdk.getInstance(getActivity()).getSettings().setVerboseLogging(true);
        SOLThreadPool.Submit("applovin sdk init", () -> initApplovinSdk());
        initHook();
    }

    @Override
    protected void initSubSdK() {
        super.initSubSdK();
    }

    /**
     * Does nothing unless both the ad and the "sol_pangle_track" adapter exist. Each event gets a
     * fresh random UUID as event_id. Country code is read from the current SDK configuration.
     */
    protected void reportPangleRevenue(MaxAd ad) {
        AdTracker tracker = (AdTracker) AdManager.getInstance().getAdapter("sol_pangle_track");
        if (ad == null || tracker == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", UUID.randomUUID());
            jsonObject.put("revenue", ad.getRevenue());
            jsonObject.put("country_code", AppLovinSdk.getInstance(getActivity()).getConfiguration().getCountryCode());
            jsonObject.put("network_name", ad.getNetworkName());
            jsonObject.put("ad_unit_id", ad.getAdUnitId());
            // Here the format goes in through toString, while AddListener uses
            // getFormat().getLabel().
            jsonObject.put("ad_format", ad.getFormat().toString());
            jsonObject.put("placement", ad.getPlacement());
            jsonObject.put("network_placement", ad.getNetworkPlacement());
            jsonObject.put("device_ad_mediation_platform", "applovin_max_sdk");
            SOLDebug.LogD("sol_max", "AdRevenue", SOLDebug.LogStr(jsonObject));
            tracker.trackEvent("AdRevenue", jsonObject);
        } catch (JSONException err) {
            SOLDebug.LogE("sol_max", err);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadAD(int adFlag, String placeId) {
        SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adFlag), " onLoad ad ", placeId);
        SOLAdInterface adInt = getAdObj(adFlag, 1);
        if (adInt != null)
            adInt.loadAd();
        else
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adFlag), " close ad obj is null");
    }

    @Override
    public void onLoadConfigAd(SOLAdParam adParam) {
        SOLAdInterface adInt = getAdObj(adParam.mType, getPlaceIdx(adParam.mCpPlaceId));
        if (adInt != null) {
            // Config loads call onInitLoad(true) rather than loadAd, unlike onLoadAD.
            adInt.onInitLoad(true);
        } else {
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adParam.mType), " init config ad obj is null");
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showAd(int adFlag, String placeId) {
        SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adFlag), " showAd Ad ", placeId);
        // Unlike the other plain calls, placeId goes to getAdObj as well as to showAd.
        SOLAdInterface adInt = getAdObj(adFlag, 1, placeId);
        if (adInt != null)
            adInt.showAd(placeId);
        else
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adFlag), " showAd Ad obj is null");
    }

    @Override
    public void showAdInspector() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLovinSdk.getInstance(getActivity()).showMediationDebugger();
                }
            });
        }
    }

    @Override
    public void showConfigAd(SOLAdParam adParam) {
        SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adParam.mType), " show config ad placeId=", adParam.mCpPlaceId);
        SOLAdInterface adInt = getAdObj(adParam.mType, getPlaceIdx(adParam.mCpPlaceId));
        if (adInt != null) {
            // The slot found for a placement can have a different type from the one requested.
            // That case adds a log line with the slot's type, and the ad is still shown with the
            // original adParam.
            if (adParam.mType != adInt.mType) {
                SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adInt.mType), " show config ad placeId2=", adParam.mCpPlaceId);
            }
            adInt.showAd(adParam);
        } else {
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(adParam.mType), " show config ad obj is null");
        }
    }
}
