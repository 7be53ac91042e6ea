/*
 * Connects the app's SOL event bus and analytics calls to the CyreLio SDK. getInstance creates the
 * single shared instance, and initAnalytics subscribes it to EventTrack.CyreLio. onEvent then
 * picks a track, timer, user-property or common-property method from each event's action string.
 * Initialisation reads the app id, the country and server maps and the channel from the config,
 * starts the SDK and installs a provider that returns the adapter's commonProperties object. User,
 * set-once and common properties live in JSONObjects held by the instance, so later calls add to
 * what earlier calls stored.
 */
package cyrelio;

import android.os.Bundle;

import core.AdManager;

import datatowersdk.CyreLioInitializer;
import datatowersdk.CyreLioSdk;
import datatowersdk.CyreLioTimer;

import cb.EventListener;
import cb.EventTrack;

import com.alibaba.fastjson2.JSON;
import com.peldebex.event.SOLEvent;
import com.peldebex.model.SOLModelBase;
import com.peldebex.util.SOLBundle;
import com.peldebex.util.debug.SOLDebug;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import notification.NotificationData;

import org.json.JSONException;
import org.json.JSONObject;

import core.EventReporter;

import adapter.SOLAdapterBase;

import config.ConfigBundle;

import app.util.StringUtils;
import app.util.SdkInfo;

import constants.AdEventNames;

/**
 * Routes SOL events and property calls to CyreLioSdk. Failures are logged under "sol_cyrelio"
 * and swallowed, so callers never see an exception.
 */
public class CyreLioAdapter extends SOLAdapterBase implements EventListener {
    /**
     * Created lazily by getInstance, which does no locking around the creation.
     */
    private static CyreLioAdapter instance;
    /**
     * Collects keys from putUserProperty and setUserPropertiesFromBundle; flushUserProperties
     * sends the whole object, so each flush resends every key stored so far.
     */
    private final JSONObject userProperties;
    /**
     * Created on first use by the set-once bundle and model paths and shared between them; each
     * call adds its keys and passes the whole object to userSetOnce, so earlier once-keys are sent
     * again.
     */
    JSONObject onceProperties;
    /**
     * Read only through the provider registered in registerCommonProperties; putCommonProperty and
     * setSuperProperties write here without calling the SDK themselves.
     */
    private final JSONObject commonProperties;
    /**
     * Replaced in initAnalytics only when the config supplies an app id; otherwise the value set
     * in the constructor is what the SDK receives.
     */
    private String appId;

    public CyreLioAdapter() {
        this.appId = "";
        this.commonProperties = new JSONObject();
        this.userProperties = new JSONObject();
        logVersionName("sol_cyrelio", "com.peldebex.cyrelio.BuildConfig");
    }

    /**
     * Each call runs initAnalytics with no config, which subscribes to the event bus again before
     * any other step.
     */
    public static void Init() {
        getInstance().initAnalytics(null);
    }

    @Override
    public void onEvent(SOLEvent event) {
        // Null events are ignored; each action expects fixed argument positions and types, and a
        // wrong type throws ClassCastException, which the catch below logs.
        if (event != null) {
            try {
                switch (event.mEventAction) {
                    case "Track":
                        trackEvent(event.getString(0));
                        return;
                    case "TrackNBundle":
                        trackEventWithBundle(event.getString(0), ((SOLBundle) event.getObject(1)).getBundle());
                        return;
                    case "TrackJson":
                        trackEventWithParams(event.getString(0), (JSONObject) event.getObject(1));
                        return;
                    case "LogActionPublicEventJson":
                        setSuperProperties((JSONObject) event.getObject(0));
                        return;
                    case "UserPropertiesJson":
                        setUserProperties((JSONObject) event.getObject(0));
                        return;
                    case "UserPropertiesNBundle":
                        setUserPropertiesFromBundle(((SOLBundle) event.getObject(0)).getBundle());
                        return;
                    case "UserPropertiesOnceJson":
                        setOnceUserProperties((JSONObject) event.getObject(0));
                        return;
                    case "UserPropertiesOnceNBundle":
                        setOnceUserPropertiesFromBundle((SOLBundle) event.getObject(0));
                        return;
                    case "TrackTimerJson":
                        // This string selects the timer operation, mapped to 0 start, 1 pause, 2
                        // resume and 3 end; for example "trackTimerPause" gives 1 and calls
                        // trackTimerPause(eventName), while an unknown name leaves -1 and does
                        // nothing.
                        String method = event.getString();
                        String eventName = event.getString(1);
                        // Only the end operation passes these properties on.
                        JSONObject customProperties = (JSONObject) event.getObject(2);
                        int timerAction = -1;
                        switch (method) {
                            case "trackTimerEnd":
                                timerAction = 3;
                                break;
                            case "trackTimerResume":
                                timerAction = 2;
                                break;
                            case "trackTimerPause":
                                timerAction = 1;
                                break;
                            case "trackTimerStart":
                                timerAction = 0;
                                break;
                            default:
                                break;
                        }
                        switch (timerAction) {
                            case 0:
                                trackTimerStart(eventName);
                                return;
                            case 1:
                                trackTimerPause(eventName);
                                return;
                            case 2:
                                trackTimerResume(eventName);
                                return;
                            case 3:
                                trackTimerEnd(eventName, customProperties);
                                return;
                            default:
                                return;
                        }
                    case "UserPropertiesAddJson":
                        addUserProperties((JSONObject) event.getObject(0));
                        return;
                    case "UserPropertiesAdd":
                        addUserPropertiesFromBundle(((SOLBundle) event.getObject(0)).getBundle());
                        return;
                    case "UserPropertiesOnceModelBase":
                        setOnceUserPropertiesFromModel((SOLModelBase) event.getObject(0));
                        return;
                    // Any action not listed above is handled as a plain Track of argument 0.
                    default:
                        trackEvent(event.getString(0));
                        return;
                }
            } catch (Exception e) {
                SOLDebug.LogE("sol_cyrelio", e);
            }
        }
    }

    @Override
    public void trackInternalEvent(String event, String param1, double param2, String param3, Object extraMap) {
        try {
            Map eventInfo = null;
            // A non-Map extraMap is passed on as null instead of failing the cast.
            if (extraMap instanceof Map) {
                eventInfo = (Map) extraMap;
            }
            EventReporter.report(event, param1, param2, param3, eventInfo);
        } catch (Exception e) {
            SOLDebug.LogE("sol_cyrelio", e);
        }
    }

    private void setUserPropertiesFromBundle(Bundle data) {
        if (data != null) {
            try {
                for (String key : data.keySet()) {
                    Object value = data.get(key);
                    // Null values are skipped, so a null in the bundle leaves any value already
                    // stored for that key in place.
                    if (value != null) {
                        // flush is false so the whole bundle is stored first and then sent by the
                        // single flush below.
                        putUserProperty(key, value, false);
                    }
                }
                flushUserProperties();
            } catch (Exception e) {
                SOLDebug.LogE("sol_cyrelio", e);
            }
        }
    }

    public void trackEventWithBundle(String eventName, Bundle bundle) {
        try {
            JSONObject properties = null;
            // A null or empty bundle yields null properties, which trackEventWithParams turns into
            // a plain track call.
            if (bundle != null && !bundle.isEmpty()) {
                properties = new JSONObject();
                for (String key : bundle.keySet()) {
                    properties.put(key, bundle.get(key));
                }
            }
            trackEventWithParams(eventName, properties);
        } catch (JSONException e) {
            SOLDebug.LogE("sol_cyrelio", e);
        }
    }

    public void trackTimerEnd(String eventName, JSONObject properties) {
        CyreLioTimer.trackTimerEnd(eventName, properties);
    }

    private void setUserProperties(JSONObject data) {
        if (data != null) {
            try {
                SOLDebug.LogD("sol_cyrelio", "userSet:", SOLDebug.LogStr(data));
                CyreLioSdk.userSet(data);
            } catch (Exception e) {
                SOLDebug.LogE("sol_cyrelio", e);
            }
        }
    }

    /**
     * The first call creates the instance, registers it with AdManager under "sol_cyrelio" and
     * enables the state. Later calls return that same instance with no side effects.
     */
    public static CyreLioAdapter getInstance() {
        if (instance == null) {
            instance = new CyreLioAdapter();
            AdManager.getAdapters().addAdapters("sol_cyrelio", instance);
            AdManager.getState().setEnabled(true);
        }
        return instance;
    }

    public void trackTimerPause(String eventName) {
        CyreLioTimer.trackTimerPause(eventName);
    }

    private void setCyreLioId(String loguid) {
        SOLDebug.LogD("sol_cyrelio", "cyreLioId=", loguid);
        // Called with ids from the listener installed in initAnalytics.
        SdkInfo.setCustomId(loguid);
    }

    public void trackTimerResume(String eventName) {
        CyreLioTimer.trackTimerResume(eventName);
    }

    public void trackTimerStart(String eventName) {
        CyreLioTimer.trackTimerStart(eventName);
    }

    private JSONObject getCommonProperties() {
        // Returns the live object, not a copy, so the provider sees keys added after registration.
        return this.commonProperties;
    }

    public void setSuperProperties(JSONObject data) {
        try {
            // A null data throws here and is logged, leaving commonProperties unchanged; each key
            // overwrites an earlier common value of the same name.
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = data.get(key);
                putCommonProperty(key, value);
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_cyrelio", e);
        }
    }

    public void setOnceUserPropertiesFromModel(SOLModelBase model) {
        try {
            String install_data;
            // Created even when the model turns out to be of another type, in which case nothing
            // is sent.
            if (this.onceProperties == null) {
                this.onceProperties = new JSONObject();
            }
            if (model instanceof NotificationData) {
                NotificationData notification = (NotificationData) model;
                String data = notification.data;
                // An empty data string is replaced by the INSTALL_DATA constant itself as the
                // value.
                if (data.isEmpty()) {
                    install_data = AdEventNames.INSTALL_DATA;
                } else {
                    install_data = data;
                }
                this.onceProperties.put(AdEventNames.INSTALL_DATA, install_data);
                setOnceUserProperties(this.onceProperties);
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_cyrelio", e);
        }
    }

    public void trackEvent(String eventName) {
        SOLDebug.LogD("sol_cyrelio", "track:", eventName);
        CyreLioSdk.track(eventName);
    }

    public void addUserPropertiesFromBundle(Bundle data) {
        // Unlike setUserPropertiesFromBundle, this builds a fresh object on each call and does not
        // keep it, so nothing accumulates in userProperties.
        JSONObject userSet = new JSONObject();
        if (data != null) {
            try {
                for (String key : data.keySet()) {
                    Object value = data.get(key);
                    // In org.json, putting a null value removes the key, so null bundle entries
                    // are left out of the add.
                    userSet.put(key, value);
                }
                addUserProperties(userSet);
            } catch (Exception e) {
                SOLDebug.LogE("sol_cyrelio", e);
            }
        }
    }

    public void addUserProperties(JSONObject data) {
        if (data != null) {
            try {
                SOLDebug.LogD("sol_cyrelio", "userAdd:", SOLDebug.LogStr(data));
                CyreLioSdk.userAdd(data);
            } catch (Exception e) {
                SOLDebug.LogE("sol_cyrelio", e);
            }
        }
    }

    public void flushUserProperties() {
        setUserProperties(this.userProperties);
    }

    /**
     * With flush true the accumulated object is sent at once; callers storing several keys pass
     * false and call flushUserProperties once at the end.
     */
    public void putUserProperty(String key, Object value, boolean flush) {
        try {
            this.userProperties.put(key, value);
            if (flush) {
                flushUserProperties();
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_cyrelio", e);
        }
    }

    public void setOnceUserPropertiesFromBundle(SOLBundle data) {
        try {
            if (this.onceProperties == null) {
                this.onceProperties = new JSONObject();
            }
            if (data != null) {
                // Each key overwrites an earlier once-value of the same name before the full
                // object is sent again.
                for (String key : data.getBundle().keySet()) {
                    Object value = data.getBundle().get(key);
                    this.onceProperties.put(key, value);
                }
                setOnceUserProperties(this.onceProperties);
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_cyrelio", e);
        }
    }

    public void setOnceUserProperties(JSONObject data) {
        if (data != null) {
            try {
                SOLDebug.LogD("sol_cyrelio", "userSetOnce:", SOLDebug.LogStr(data));
                CyreLioSdk.userSetOnce(data);
            } catch (Exception e) {
                SOLDebug.LogE("sol_cyrelio", e);
            }
        }
    }

    @Override
    public void trackEventWithParams(String eventName, JSONObject params) {
        // A null params takes the plain track call, the same one trackEvent makes.
        if (params == null) {
            SOLDebug.LogD("sol_cyrelio", "track:", eventName);
            CyreLioSdk.track(eventName);
            return;
        }
        SOLDebug.LogD("sol_cyrelio", "track:", eventName, ", params:", SOLDebug.LogStr(params));
        CyreLioSdk.trackWithProperties(eventName, params);
    }

    protected void initAnalytics(ConfigBundle config) {
        // The subscription comes before the activity check, so events reach onEvent even when this
        // method returns early and the SDK is not started.
        AdManager.getEventBus().subscribe(EventTrack.CyreLio, this);
        try {
            if (getActivity() == null) {
                SOLDebug.LogE("sol_cyrelio", "initAnalytics activity is null");
                return;
            }
            // Values that isNullOrEmptyMarker rejects count as absent: appId keeps its value and
            // the parsed maps stay null.
            String cyrelioAppId = AdManager.getConfig().getOtherString("lib_cyrelio_appid");
            if (!StringUtils.isNullOrEmptyMarker(cyrelioAppId)) {
                this.appId = cyrelioAppId;
            } else {
                SOLDebug.LogE("sol_cyrelio", "cyrelio app id is null");
            }
            String countryConfig = AdManager.getConfig().getOtherString("lib_cyrelio_country_config");
            com.alibaba.fastjson2.JSONObject countryMap = null;
            if (!StringUtils.isNullOrEmptyMarker(countryConfig)) {
                countryMap = JSON.parseObject(countryConfig);
            }
            String cyreLioConfig = AdManager.getConfig().getOtherString("lib_cyrelio_server");
            com.alibaba.fastjson2.JSONObject cyreLioMap = null;
            if (!StringUtils.isNullOrEmptyMarker(cyreLioConfig)) {
                cyreLioMap = JSON.parseObject(cyreLioConfig);
            }
            // The server is looked up by the country code the country config maps the device's
            // country to, falling back to "Default"
            String serverUrl = "";
            String countryCode = null;
            if (countryMap != null) {
                countryCode = countryMap.getString(Locale.getDefault().getCountry());
            }
            // With country config {"US":"NA"} and server config {"NA":"u1","Default":"u2"}, a
            // device country of US gives "NA" and u1, while FR is unmapped and falls to "Default"
            // and u2; with no server config serverUrl keeps its initial value.
            if (cyreLioMap != null) {
                if (countryCode == null) {
                    countryCode = "Default";
                }
                serverUrl = cyreLioMap.getString(countryCode);
            }
            String channel = AdManager.getConfig().getOtherString("lib_cyrelio_channel");
            // Uses isNullOrEmpty rather than the marker check applied to the other keys, so only
            // null or empty values fall back to "gp".
            if (StringUtils.isNullOrEmpty(channel)) {
                channel = "gp";
            }
            // Started with the current activity's application and SOLDebug's logcat flag; the last
            // two arguments are fixed values.
            CyreLioInitializer.init(getActivity().getApplication(), this.appId, serverUrl, channel, SOLDebug.IsLogcatData(), 3, false);
            // Ids reported by the SDK are forwarded to setCyreLioId.
            CyreLioSdk.setIdListener(loguid -> setCyreLioId(loguid));
            // Runs only after the SDK has been initialised; an exception earlier in this block
            // skips it.
            registerCommonProperties();
        } catch (Exception e) {
            SOLDebug.LogE("sol_cyrelio", e);
        }
    }

    public void registerCommonProperties() {
        try {
            // The provider returns commonProperties on every call, so keys put later are included
            // in what it returns afterwards.
            CyreLioSdk.setDynamicPropertiesProvider(() -> getCommonProperties());
        } catch (Exception e) {
            SOLDebug.LogE("sol_cyrelio", e);
        }
    }

    public void putCommonProperty(String key, Object value) {
        try {
            this.commonProperties.put(key, value);
            // Logs the whole accumulated common object after each put, not only the new key.
            SOLDebug.LogD("sol_cyrelio", " L ", SOLDebug.LogStr(this.commonProperties));
        } catch (Exception e) {
            SOLDebug.LogE("sol_cyrelio", e);
        }
    }
}
