/*
 * Bridges the app's analytics and ad events to Firebase Analytics through one lazily created
 * adapter that is registered with AdManager. start creates or reuses the instance and runs
 * initialize, which subscribes to the event bus, creates the FirebaseAnalytics handle, applies
 * consent and reports pending CMP popup results. Until then every logging and property method does
 * nothing, because analytics is null. Events arrive either as direct calls or as SOLEvent actions
 * routed by onSolEvent, and all logging goes through logEventInternal. Ad impressions also produce
 * revenue events, which are either accumulated in preferences or handed to the tracker.
 */
package firebase;

import android.os.Bundle;

import events.EventListener2;
import cb.EventTrack;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.peldebex.ad.data.SOLAdInfo;
import com.peldebex.base.SOLBaseAdapter;
import com.peldebex.event.SOLEvent;
import com.peldebex.util.SOLBundle;
import com.peldebex.util.debug.SOLDebug;

import java.util.EnumMap;
import java.util.Map;

import app.util.PreferenceStore;
import app.util.SdkInfo;
import app.util.StringUtils;

import core.AdManager;

import callbacks.AdapterCallback;

import constants.AdEventNames;

public class FirebaseAdapter extends BaseAdapter implements EventListener2
{
    /**
     * Null until initialize runs, so logging and property calls made before then are silently
     * dropped.
     */
    private FirebaseAnalytics analytics;

    public FirebaseAdapter()
    {
        logVersionName("sol_firebase", "com.peldebex.firebase.core.BuildConfig");
    }

    /****************************   static   ************************************/
    private static FirebaseAdapter instance;

    /**
     * Creates or reuses the singleton and passes defaultsRes and callback straight to initialize.
     */
    public static void start(int defaultsRes, AdapterCallback callback)
    {
        FirebaseAdapter.getInstance().initialize(defaultsRes, callback);
    }

    /**
     * The first call creates the adapter and registers it with AdManager under sol_firebase; later
     * calls return the same object without registering again.
     */
    public static FirebaseAdapter getInstance()
    {
        if (instance == null)
        {
            instance = new FirebaseAdapter();
            AdManager.adapters().addAdapters("sol_firebase", instance);
        }
        return instance;
    }

    /**
     * Runs on the AdManager executor and initializes a FirebaseApp only when none exists yet, so
     * repeated calls do not initialize twice.
     */
    private void initFirebase()
    {
        if (FirebaseApp.getApps(getActivity()).isEmpty())
        {
            FirebaseApp.initializeApp(getActivity());
        }
    }

    /**
     * Every event passes through here. It is written to logcat when debug data logging is on, then
     * forwarded to Firebase only if analytics exists; params may be null.
     */
    private void logEventInternal(String eventName, Bundle params)
    {
        if (SOLDebug.IsLogcatData())
        {
            if (params != null)
                SOLDebug.LogD("sol_firebase", "logEvent 1 eventName=", eventName, "; params=", SOLDebug.LogStr(params));
            else
                SOLDebug.LogD("sol_firebase", "logEvent 2 eventName=", eventName);
        }
        if (analytics != null)
            analytics.logEvent(eventName, params);
    }

    /**
     * Copies every bundle entry into a user property using the value's toString. Null values are
     * skipped, and any exception ends the loop and is only logged.
     */
    private void setUserProperties(Bundle bundle)
    {
        try
        {
            if (bundle == null || analytics == null)
                return; // 直接跳过
            for (String key : bundle.keySet())
            {
                Object value = bundle.get(key);
                if (value != null)
                    analytics.setUserProperty(key, value.toString());
            }
        }
        catch (Exception e)
        {
            SOLDebug.LogE("sol_cyrelio", e);
        }
    }

    /**
     * Reads the IAB TCF purpose consent string, one '0' or '1' per purpose in order, and maps
     * character positions to the four Firebase consent types. Nothing is sent if analytics is null
     * or the string is null or empty.
     */
    @Override
    public void updateConsent()
    {
        if (analytics != null)
        {
            // 获取用户权限状态
            String purposeConsents = PreferenceStore.getDefaultString("IABTCF_PurposeConsents");
            SOLDebug.LogD("sol_firebase", "purposeConsents=", purposeConsents);
            if (StringUtils.isNullOrEmpty(purposeConsents))
                return;
            boolean adStorage;
            boolean adUserData;
            boolean adPersonalization;
            boolean analyticsStorage;

            // Index 0 is safe to read without a length check because the empty case returned
            // above.
            adStorage = String.valueOf(purposeConsents.charAt(0)).equals("1");
            // Each flag needs every listed index to be '1', and the length test keeps charAt in
            // range, so a string that is too short counts as denied. Example: "1111111111" grants
            // all four, while "1011" grants only ad storage and ad personalization.
            if (purposeConsents.length() > 6 && purposeConsents.charAt(0) == '1' && purposeConsents.charAt(6) == '1')
                adUserData = true;
            else
                adUserData = false;
            if (purposeConsents.length() > 3 && purposeConsents.charAt(2) == '1' && purposeConsents.charAt(3) == '1')
                adPersonalization = true;
            else
                adPersonalization = false;
            if (purposeConsents.length() > 9 && purposeConsents.charAt(6) == '1' && purposeConsents.charAt(8) == '1' && purposeConsents.charAt(9) == '1')
                analyticsStorage = true;
            else
                analyticsStorage = false;
            SOLDebug.LogD("sol_firebase", "adStorage=", SOLDebug.LogStr(adStorage), "，adUserData=", SOLDebug.LogStr(adUserData),
                    ",adPersonalization=", SOLDebug.LogStr(adPersonalization), ",analyticsStorage=", SOLDebug.LogStr(analyticsStorage));
            // All four consent types are always put into the map, each as either GRANTED or
            // DENIED.
            Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
            consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, analyticsStorage ?
                    FirebaseAnalytics.ConsentStatus.GRANTED :
                    FirebaseAnalytics.ConsentStatus.DENIED);
            consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE, adStorage ?
                    FirebaseAnalytics.ConsentStatus.GRANTED :
                    FirebaseAnalytics.ConsentStatus.DENIED);
            consentSettings.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, adUserData ?
                    FirebaseAnalytics.ConsentStatus.GRANTED :
                    FirebaseAnalytics.ConsentStatus.DENIED);
            consentSettings.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, adPersonalization ?
                    FirebaseAnalytics.ConsentStatus.GRANTED :
                    FirebaseAnalytics.ConsentStatus.DENIED);

            // 设置用户权限
            analytics.setConsent(consentSettings);
        }
    }

    /**
     * Returns null for every event and does nothing else.
     */
    @Override
    public Object onEvent(SOLEvent event)
    {
        return null;
    }

    /**
     * analytics must be assigned before updateConsent and reportCmpPopups run, because both reach
     * Firebase only through it.
     */
    protected void initialize(int defaultsRes, AdapterCallback callback)
    {
        AdManager.eventBus().subscribe(EventTrack.FirebaseEvent, this);
        BaseAdapter.callback = callback;
        // Firebase app setup is queued on the executor, so it may still be pending when the
        // analytics handle is fetched below.
        AdManager.executor().execute(this::initFirebase);

        int configTimeout = AdManager.config().getOtherInteger("lib_firebase_timeout");
        // A timeout of 0 from config becomes 60; any other value, including a negative one, is
        // used unchanged.
        if (configTimeout == 0)
        {
            configTimeout = 60;
        }
        timeout = configTimeout;
        analytics = FirebaseAnalytics.getInstance(getActivity());
        analytics.setUserProperty("Channel", SdkInfo.getChannel());
        analytics.setAnalyticsCollectionEnabled(true);

        analytics.setUserProperty(FirebaseAnalytics.UserProperty.ALLOW_AD_PERSONALIZATION_SIGNALS, "true");
        // A defaultsRes of 0 starts no timer.
        if (defaultsRes != 0)
        {
            sendDefaultsAfterTimeout(defaultsRes);
        }

        initialized = true;
        updateConsent();
        reportCmpPopups();
    }

    public void logEvent(String eventName, Bundle params)
    {
        logEventInternal(eventName, params);
    }

    /**
     * Dispatches on the action string and ignores null events and unknown actions. Index 0 holds
     * the ad info, the event name, the property bundle or the property name, and index 1 holds the
     * event bundle or the property value.
     */
    @Override
    public void onSolEvent(SOLEvent event)
    {
        if (event == null)
            return;
        switch (event.mEventAction)
        {
            case "LogEvent_AdInfo":
                logAdImpression((SOLAdInfo) event.getObject(0));
                break;
            case "LogEvent_NFBundle":
                String eventName = event.getString(0);
                SOLBundle bundle = (SOLBundle) event.getObject(1);
                // A missing bundle is logged as an event without params instead of failing.
                logEvent(eventName, bundle != null ? bundle.getBundle() : null);
                break;
            case "UserPropertiesNBundle":
                setUserProperties(((SOLBundle) event.getObject(0)).getBundle());
                break;
            case "UserProperty":
                setUserProperty(event.getString(0), event.getString(1));
                break;
        }
    }

    @Override
    public void logEventName(String eventName)
    {
        logEventInternal(eventName, null);
    }

    @Override
    public void logEventWithBundle(String eventName, SOLBundle bundle)
    {
        logEventInternal(eventName, bundle.getBundle());
    }

    @Override
    public void setUserProperty(String name, String value)
    {
        if (analytics != null)
            analytics.setUserProperty(name, value);
    }

    /**
     * Builds one bundle with the revenue in USD plus only the non-empty optional fields. It is
     * always logged as ADJUST_AD_REVENUE, and also as the Firebase AD_IMPRESSION event unless the
     * platform is admob. info and its mAdPlatform must be non-null, since both are dereferenced.
     */
    @Override
    public void logAdImpression(SOLAdInfo info)
    {
        Bundle params = new Bundle();
        double revenue = info.mRevenue;
        params.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        params.putString(FirebaseAnalytics.Param.AD_PLATFORM, info.mAdPlatform);
        if (!StringUtils.isNullOrEmpty(info.adSourceName))
            params.putString(FirebaseAnalytics.Param.AD_SOURCE, info.adSourceName);
        if (!StringUtils.isNullOrEmpty(info.mNetWorkId))
            params.putString("adNetwork", info.mNetWorkId);
        if (!StringUtils.isNullOrEmpty(info.mFormat))
            params.putString(FirebaseAnalytics.Param.AD_FORMAT, info.mFormat);
        if (!StringUtils.isNullOrEmpty(info.adUnitId))
            params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, info.adUnitId);
        if (!info.mAdPlatform.equals("admob"))
        {
            logEventInternal(FirebaseAnalytics.Event.AD_IMPRESSION, params);
        }
        logEventInternal(AdEventNames.ADJUST_AD_REVENUE, params);

        if (!AdManager.revenueConfig().isEnabled())
        {
            // Revenue is accumulated until it reaches 0.01 before being reported
            String keyTotal = AdEventNames.AD_REVENUE_TOTAL;
            // The running total is stored as a float. Example: a stored 0.004 plus revenue 0.003
            // gives 0.007, which is saved; a later 0.005 raises it to 0.012, which is logged, and
            // the store is reset to 0.
            double adRevenue = PreferenceStore.getFloat(keyTotal);
            float value = (float) (adRevenue + revenue);
            double total = value;
            if (total >= 0.01)
            {
                Bundle params2 = new Bundle();
                params2.putDouble(FirebaseAnalytics.Param.VALUE, total);
                params2.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                logEventInternal(AdEventNames.AD_REVENUE, params2);
                PreferenceStore.putFloat(keyTotal, 0);
            }
            else
            {
                PreferenceStore.putFloat(keyTotal, value);
            }
        }
        else
        {
            // With the revenue config enabled, the accumulator is bypassed and each impression's
            // revenue goes straight to the tracker.
            AdManager.tracker().logRevenue(AdEventNames.AD_IMP, revenue);
        }
    }

    /**
     * Works only when a sol_google_cmp adapter is registered. Each pending popup result in
     * preferences is logged once, show before status, with the stored source attached. The show
     * and status keys are then cleared to empty so a later call skips them, while source is kept.
     */
    @Override
    public void reportCmpPopups()
    {
        SOLBaseAdapter cmp = (SOLBaseAdapter) AdManager.adapters().getAdapter("sol_google_cmp");
        if (cmp != null)
        {
            String source = PreferenceStore.getString("cmp_pop_source");
            String status = PreferenceStore.getString("cmp_pop_status");
            String show = PreferenceStore.getString("cmp_pop_show");

            Bundle params;
            if (!StringUtils.isNullOrEmpty(show))
            {
                params = new Bundle();
                params.putString("result", show);
                params.putString("source", source);
                logEventInternal("cmp_pop_show", params);
                PreferenceStore.putString("cmp_pop_show", "");
            }
            if (!StringUtils.isNullOrEmpty(status))
            {
                params = new Bundle();
                params.putString("action", status);
                params.putString("source", source);
                logEventInternal("cmp_pop_status", params);
                PreferenceStore.putString("cmp_pop_status", "");
            }
        }
    }
}
