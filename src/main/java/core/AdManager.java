/*
 * Gathers the SDK's shared objects behind static getters, many of them aliases of the same field,
 * and keeps the run-time state in one lazily created singleton bound to the main looper. The
 * static services are built when the class loads, before getInstance runs. Remote config arrives
 * as JSON through pushRemoteConfigData and is read back with getString. Permission and folder
 * requests park a callback that forward or forwardUri later answers and clears. Play time is
 * measured from initLifecycle or resumeLifecycle to pauseLifecycle and summed in preferences.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.peldebex.activity.SOLActivityInitializer;
import com.peldebex.ad.SOLAdManager;
import com.peldebex.ad.base.SOLAdBase;
import com.peldebex.ad.data.SOLAdInfo;
import com.peldebex.adapter.AdapterBase;
import com.peldebex.adapter.SOLAdapterManager;
import com.peldebex.pool.thread.SOLThreadPool;
import com.peldebex.service.SOLConfigService;
import com.peldebex.util.debug.SOLDebug;
import com.peldebex.view.debug.SOLDraggableLogView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.util.PreferenceStore;
import cb.EventTrack;
import constants.AdEventNames;
import firebase.FirebaseAdapter;
import googlepay.BasePayManager;
import privacy.ConsentPopup;
import privacy.TermsPrivacyDialog;
import wa.AdStateListener;

/**
 * The SDK facade. Every getter hands out one of the shared objects: the activity initializer,
 * the config service, the ad service, the adapter registry, the event bus, or this instance, a
 * main-looper Handler that also holds the small run-time state (remote config values, flags,
 * play time, permission launchers). Messages sent to it go to the activity initializer.
 */
public class AdManager extends Handler {
    /**
     * All static services are created once at class load, so every alias getter of a group returns
     * the same object and none of these fields is null.
     */
    private static final SOLActivityInitializer activityInitializer = new SOLActivityInitializer();
    private static final SOLConfigService configService = new SOLConfigService();
    private static final SOLAdManager adService = new SOLAdManager();
    private static final SOLAdapterManager adapterManager = new SOLAdapterManager();
    private static final EventTrackManager eventTrackManager = new EventTrackManager();
    private static final Revenue revenue = new Revenue();
    /**
     * Volatile so that the double-checked locking in getInstance hands another thread only a fully
     * built object.
     */
    private static volatile AdManager instance;
    /**
     * Optional; showToast appends to it only while it is set.
     */
    private static SOLDraggableLogView logView;

    /**
     * A ConcurrentHashMap allows reads and writes from several threads but rejects null keys and
     * values, so pushRemoteConfigData skips null values before putting.
     */
    private final Map<String, String> remoteConfig = new ConcurrentHashMap<>();
    /**
     * Starts true; only setAutoLoad changes it.
     */
    private boolean autoLoad = true;
    private boolean webViewOpen;
    private boolean adBlocking;
    private boolean trackEnabled;
    /**
     * Start of the open play interval in epoch milliseconds; 0 means no interval is open.
     */
    private long playStart;
    private ActivityResultLauncher mapLauncher;
    private ActivityResultLauncher uriLauncher;
    /**
     * Each holds at most one pending callback, and a new request replaces one that has not been
     * answered.
     */
    private AdStateListener permissionCallback;
    private AdStateListener uriCallback;

    private AdManager() {
        // Bound to the main looper, so handleMessage and every posted Runnable run on the UI
        // thread, whatever thread sends them.
        super(Looper.getMainLooper());
    }

    public static AdManager getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message, scheduled ones included, is handled by the activity initializer, so the
        // what codes are interpreted there.
        getActivityInitializer().myHandleMessage(msg);
    }

    // ---- the activity initializer
    public static SOLActivityInitializer getActivityInitializer() {
        return activityInitializer;
    }

    /**
     * This and the following getters in the group return the same initializer; which one a caller
     * uses makes no difference.
     */
    public static SOLActivityInitializer getLifecycle() {
        return activityInitializer;
    }

    public static SOLActivityInitializer getMainActivity() {
        return activityInitializer;
    }

    public static SOLActivityInitializer getActivityHelper() {
        return activityInitializer;
    }

    public static SOLActivityInitializer getActivityProvider() {
        return activityInitializer;
    }

    public static SOLActivityInitializer activityProvider() {
        return activityInitializer;
    }

    public static SOLActivityInitializer getAppProvider() {
        return activityInitializer;
    }

    public static SOLActivityInitializer getApplicationProvider() {
        return activityInitializer;
    }

    // ---- the config asset
    public static SOLConfigService getAssetLoader() {
        return configService;
    }

    public static SOLConfigService getConfigManager() {
        return configService;
    }

    public static SOLConfigService getConfig() {
        return configService;
    }

    public static SOLConfigService getAppConfig() {
        return configService;
    }

    public static SOLConfigService config() {
        return configService;
    }

    public static SOLConfigService appConfig() {
        return configService;
    }

    public static SOLConfigService getConfigService() {
        return configService;
    }

    /**
     * Unlike the other config getters this returns the singleton, whose getString reads pushed
     * remote config rather than the config asset.
     */
    public static AdManager getConfigLoader() {
        return getInstance();
    }

    // ---- the ad service
    public static SOLAdManager getAdService() {
        return adService;
    }

    public static SOLAdManager getAdController() {
        return adService;
    }

    public static SOLAdManager getAdInspector() {
        return adService;
    }

    // ---- the adapter registry
    public static SOLAdapterManager adapters() {
        return adapterManager;
    }

    public static SOLAdapterManager getAdapters() {
        return adapterManager;
    }

    public static SOLAdapterManager getAdapterRegistry() {
        return adapterManager;
    }

    public static SOLAdapterManager getAdapterManager() {
        return adapterManager;
    }

    public static SOLAdapterManager getAdRegistry() {
        return adapterManager;
    }

    public static SOLAdapterManager getPluginManager() {
        return adapterManager;
    }

    public static BasePayManager getPayManager() {
        // Returns whatever pay adapter the adapter manager holds at call time; nothing is cached
        // here.
        return adapterManager.getPayAdapter();
    }

    /**
     * The Firebase adapter, null until "sol_firebase" is registered.
     */
    public static FirebaseAdapter getAnalytics() {
        return adapterManager.getFirebaseAdapter();
    }

    public static FirebaseAdapter getConsentHandler() {
        return adapterManager.getFirebaseAdapter();
    }

    // ---- the event bus
    public static EventTrackManager eventBus() {
        return eventTrackManager;
    }

    public static EventTrackManager getEventBus() {
        return eventTrackManager;
    }

    public static EventTrackManager getEventDispatcher() {
        return eventTrackManager;
    }

    public static EventTrackManager events() {
        return eventTrackManager;
    }

    public static EventTrackManager getEventTrackManager() {
        return eventTrackManager;
    }

    public static EventTrackManager getReporter() {
        return eventTrackManager;
    }

    public static EventTrackManager getLogger() {
        return eventTrackManager;
    }

    public static EventTrackManager getServiceBridge() {
        return eventTrackManager;
    }

    public static EventTrackManager getActionTracker() {
        return eventTrackManager;
    }

    // ---- threads
    public static AdManager getScheduler() {
        return getInstance();
    }

    public static AdManager getMessageHandler() {
        return getInstance();
    }

    public static AdManager uiThread() {
        return getInstance();
    }

    public static Executor executor() {
        // Each call builds a new Executor, but all of them submit to the same sol_common pool.
        return r -> SOLThreadPool.Submit("sol_common", r);
    }

    public void runOnUiThread(Runnable r) {
        runOnMainThread(r);
    }

    public void runOnUi(Runnable r) {
        runOnMainThread(r);
    }

    public void runOnMainThread(Runnable r) {
        // On the main thread the Runnable runs at once, ahead of anything still queued; from any
        // other thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }

    public void schedule(int what, long delayMillis) {
        // The empty message carries only its what code and later reaches handleMessage.
        sendEmptyMessageDelayed(what, delayMillis);
    }

    public boolean sendMessageDelayed(int what, Object obj, long delayMillis) {
        // Overloads Handler's sendMessageDelayed: it builds the message from what and obj and
        // passes it to the Message version, which returns false when the message could not be
        // queued.
        return sendMessageDelayed(obtainMessage(what, obj), delayMillis);
    }

    // ---- the instance's shortcuts
    public Activity getActivity() {
        return activityInitializer.getActivity();
    }

    public Application getApplication() {
        return activityInitializer.getApplication();
    }

    public SOLAdBase getAd(String tag) {
        return adapterManager.getAd(tag);
    }

    public AdapterBase getAdapter(String tag) {
        return adapterManager.getAdapter(tag);
    }

    public void addAdapters(String tag, AdapterBase adapter) {
        adapterManager.addAdapters(tag, adapter);
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public void setWebViewOpen(boolean open) {
        this.webViewOpen = open;
    }

    // ---- remote config: the values the game pushes (getRemoteConfig, adData)
    public static AdManager getRemoteConfig() {
        return getInstance();
    }

    public static AdManager adData() {
        return getInstance();
    }

    public String getString(String key) {
        // Null for a key that was never pushed; ConfigManager turns that into 0 for its numeric
        // reads.
        return remoteConfig.get(key);
    }

    /**
     * Keeps each key of the JSON object; a value that is an ad placement (it has a CpPlaceId)
     * feeds the ad service's limits, and each key is posted to the AdMob plugin's track.
     */
    public void pushRemoteConfigData(String data) {
        try {
            JSONObject json = JSON.parseObject(data);
            if (json == null) {
                return;
            }
            for (String key : json.keySet()) {
                // For a nested object this is its JSON text, e.g. {"banner":{"CpPlaceId":7}}
                // stores {"CpPlaceId":7} under banner and hands that text to AddAdObject.
                String value = json.getString(key);
                if (value == null) {
                    continue;
                }
                remoteConfig.put(key, value);
                Object obj = json.get(key);
                // Only an object value with a CpPlaceId key counts as an ad placement; string and
                // number values are only stored.
                if (obj instanceof JSONObject && ((JSONObject) obj).containsKey("CpPlaceId")) {
                    adService.AddAdObject(value);
                }
                // Every stored key is posted, ad placement or not, and it is already readable
                // through getString when its listeners run.
                eventTrackManager.dispatchAction(EventTrack.SOLAdmobMgr, "remoteConfig", key, value);
            }
        } catch (Exception e) {
            // A failure stops the loop but keeps the keys stored before it.
            SOLDebug.LogE("sol_common", e);
        }
    }

    public void setAdBlocking(boolean adBlocking) {
        this.adBlocking = adBlocking;
    }

    public boolean isTrackEnabled() {
        return trackEnabled;
    }

    /**
     * An ad's paid event goes to the analytics adapter, which logs the impression and its revenue.
     */
    public void onRevenue(SOLAdInfo info) {
        // Delivery is synchronous, so the analytics listener has finished with info when this
        // returns.
        eventTrackManager.dispatch(EventTrack.FirebaseEvent, "LogEvent_AdInfo", info);
    }

    // ---- state flags
    public static AdManager getAdState() {
        return getInstance();
    }

    public static AdManager getState() {
        return getInstance();
    }

    public static AdManager getConsentConfig() {
        return getInstance();
    }

    public static AdManager getEnvironment() {
        return getInstance();
    }

    public boolean isAdRemoved() {
        // Backed by the flag that setAdBlocking sets.
        return adBlocking;
    }

    public boolean isStarFavorMode() {
        return false;
    }

    public void setEnabled(boolean enabled) {
        // Sets the flag that isTrackEnabled returns.
        this.trackEnabled = enabled;
    }

    /**
     * The consent adapter's own enabled and loaded flags decide whether a show waits for it.
     */
    public boolean isConsentRequired() {
        return true;
    }

    /** Whether the application was built debuggable. */
    public boolean isDebug() {
        Application app = getApplication();
        // False before an application is known, as well as for builds without the debuggable flag.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    // ---- revenue reporting: no tracker of its own; FirebaseAdapter keeps its own totals and
    // gets each paid event through reportRevenue
    public static Revenue revenueConfig() {
        return revenue;
    }

    public static Revenue tracker() {
        return revenue;
    }

    public static Revenue revenueStats() {
        return revenue;
    }

    public static Revenue getRevenueReporter() {
        return revenue;
    }

    public static class Revenue {
        /**
         * Every member except reportRevenue is a no-op, and isEnabled is always false.
         */
        public boolean isEnabled() {
            return false;
        }

        public void logRevenue(String name, double value) {
        }

        public void addRewardRevenue(double value) {
        }

        public void addInterstitialRevenue(double value) {
        }

        public void reportRevenue(SOLAdInfo info) {
            // Routes through the singleton's onRevenue to the FirebaseEvent track.
            getInstance().onRevenue(info);
        }
    }

    // ---- app and play time
    public static AdManager getLevelTracker() {
        return getInstance();
    }

    public static AdManager getLifecycleManager() {
        return getInstance();
    }

    public static AdManager getInitializer() {
        return getInstance();
    }

    public void onLevelSuccess() {
    }

    public void initialize() {
    }

    public void load() {
    }

    public void initLifecycle() {
        // Start and resume both open a new interval; an interval still open is dropped without
        // being added.
        playStart = System.currentTimeMillis();
    }

    public void resumeLifecycle() {
        playStart = System.currentTimeMillis();
    }

    /**
     * Adds the time since the last start or resume to the play time the ad limits read.
     */
    public void pauseLifecycle() {
        // Adds only while an interval is open: resume at 1000 ms and pause at 61000 ms adds 60000,
        // and a second pause right after adds nothing because playStart is back to 0.
        if (playStart > 0) {
            long total = PreferenceStore.getLongOr(AdEventNames.KEY_PLAY_TIME, 0L);
            PreferenceStore.putLong(AdEventNames.KEY_PLAY_TIME, total + System.currentTimeMillis() - playStart);
            playStart = 0;
        }
    }

    // ---- permissions and result launchers
    public static AdManager getPermissionHelper() {
        return getInstance();
    }

    public static AdManager getPermissionManager() {
        return getInstance();
    }

    public static AdManager getPermissionRequester() {
        return getInstance();
    }

    public static AdManager permissions() {
        return getInstance();
    }

    public static AdManager getMapHandler() {
        return getInstance();
    }

    public static AdManager getUriHandler() {
        return getInstance();
    }

    public boolean isGranted(Context context, String permission) {
        // Asks the given context directly; the launcher flow below is not involved.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPermission(Activity activity, String permission) {
        // A null activity counts as not granted.
        return activity != null && isGranted(activity, permission);
    }

    /**
     * Launches the permission request; the result map reaches the callback through forward. With
     * no launcher the callback gets null at once.
     */
    @SuppressWarnings("unchecked")
    public void requestPermission(String permission, AdStateListener callback) {
        // Stored before launching so the result can find it; a second request before the first is
        // answered replaces the first callback.
        permissionCallback = callback;
        if (mapLauncher == null) {
            // Without a registered launcher the callback is answered at once with null instead of
            // a result map.
            forward(null);
            return;
        }
        mapLauncher.launch(new String[]{permission});
    }

    public void request(String permission, AdStateListener callback) {
        requestPermission(permission, callback);
    }

    public void setMapLauncher(ActivityResultLauncher launcher) {
        this.mapLauncher = launcher;
    }

    public void forward(Map result) {
        // Cleared before the call, so a callback that starts another request does not have its new
        // callback wiped.
        AdStateListener callback = permissionCallback;
        permissionCallback = null;
        if (callback != null) {
            callback.onAdStateChanged(result);
        }
    }

    public void setUriLauncher(ActivityResultLauncher launcher) {
        this.uriLauncher = launcher;
    }

    public ActivityResultLauncher getUriLauncher() {
        return uriLauncher;
    }

    /** Launches the folder picker; the picked Uri (null when none) reaches the callback through forwardUri. */
    public void requestUri(Uri initialUri, AdStateListener callback) {
        uriCallback = callback;
        // setUriLauncher must have run before this is called.
        uriLauncher.launch(initialUri);
    }

    public void forwardUri(Uri uri) {
        // Taken and cleared before the call, in the same way as forward.
        AdStateListener callback = uriCallback;
        uriCallback = null;
        if (callback != null) {
            callback.onAdStateChanged(uri);
        }
    }

    // ---- static actions
    public static void initAdManager() {
        // Only forces the singleton into existence; prepare does the same, and no other setup
        // happens here.
        getInstance();
    }

    public static void prepare() {
        getInstance();
    }

    public static ConsentPopup createConsentPopup() {
        // A new popup on every call; nothing here keeps a reference to it.
        return new ConsentPopup();
    }

    public static void setLogView(SOLDraggableLogView view) {
        logView = view;
    }

    public static void showToast(String tag, String msg) {
        // Runs on the main thread for the Toast and the view; with neither an activity nor a log
        // view the message is dropped.
        getInstance().runOnUiThread(() -> {
            Activity activity = getInstance().getActivity();
            if (activity != null) {
                Toast.makeText(activity, tag + ": " + msg, Toast.LENGTH_SHORT).show();
            }
            if (logView != null) {
                logView.append(tag + ": " + msg + "\n");
            }
        });
    }

    /**
     * Until the terms and privacy dialog has been accepted once, it is shown and the callback runs
     * on accept; after that the callback runs at once.
     */
    public static void setPrivacyCallback(AdStateListener callback) {
        if (PreferenceStore.getBoolean("SOLTermsPrivacyDialog")) {
            // On the accepted path the callback receives null.
            callback.onAdStateChanged(null);
        } else {
            new TermsPrivacyDialog().show(callback);
        }
    }
}
