/*
 * Connects the app to Firebase Cloud Messaging through a lazily created adapter that is registered
 * with AdManager under "sol_fcm". Init obtains that instance and runs initialize(false), which
 * requests notification permission on Android 13 and above, enables auto-init and queues
 * notification channel creation on SOLThreadPool. It can also fetch the registration token into
 * PreferenceStore, and then subscribes to the "weather" topic. onNewIntent checks the intent for a
 * "google.message_id" extra, and only then tracks a Firebase event.
 */
package push.messaging;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import app.util.PreferenceStore;

import core.AdManager;

import cb.EventTrack;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.peldebex.adapter.AdapterBase;
import com.peldebex.pool.thread.SOLThreadPool;
import com.peldebex.util.SOLBundle;
import com.peldebex.util.debug.SOLDebug;

import constants.AdEventNames;

public class FcmPushAdapter extends AdapterBase {

    /**
     * Set once by getInstance; registration with AdManager happens only on that first creation.
     */
    private static FcmPushAdapter instance;
    private static final String TAG = "sol_firebase_cloud_messaging";

    /**
     * Its body is empty, so whether the permission is granted or denied changes nothing here.
     */
    private static void onPermissionResult(Object res) {
    }

    /**
     * Always passes false, so this path skips the token fetch; fetchRegistrationToken is public
     * for callers that need the token.
     */
    public static void Init() {
        FcmPushAdapter.getInstance().initialize(false);
    }

    public FcmPushAdapter() {
        logVersionName(TAG, "com.peldebex.firebase.core.fcm.BuildConfig");
    }

    /**
     * The first call creates and registers the adapter, and later calls return that same object
     * without registering it again.
     */
    public static FcmPushAdapter getInstance() {
        if (instance == null) {
            instance = new FcmPushAdapter();
            AdManager.adapters().addAdapters("sol_fcm", instance);
        }
        return instance;
    }

    /**
     * fetchToken only controls the token fetch. Auto-init is turned on and the topic is subscribed on
     * every call. Channel setup runs on the thread pool, so it may finish after this method
     * returns.
     */
    protected void initialize(boolean fetchToken) {
        //判斷手機權限
       requestNotificationPermission();
        // 設置 Firebase 自動初始化功能開關
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // Channel creation runs later on the pool and reads getActivity() at that time; if no
        // activity is attached then, it does nothing.
        SOLThreadPool.Submit("FirebaseMessaging init", this::setupNotificationChannel);

        if (fetchToken) {
            fetchRegistrationToken();
        }

        subscribeToWeatherTopic();

    }

    private void setupNotificationChannel() {
        createNotificationChannel();
    }

    /** 判斷是否可以接受訊息 */
    private void requestNotificationPermission() {
        // POST_NOTIFICATIONS is requested only from API 33 and only while an activity is attached;
        // otherwise initialization continues without a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getActivity()!=null) {
            //檢查是否已經開啟通知權限
            AdManager.permissions().request(Manifest.permission.POST_NOTIFICATIONS, FcmPushAdapter::onPermissionResult);
        }
    }

    /** 取得FCM註冊用的token並儲存 */
    public void fetchRegistrationToken() {
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(
                        new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                // On failure the exception is logged and nothing is stored, so any
                                // earlier saved token stays in place.
                                if (!task.isSuccessful()) {
                                    SOLDebug.LogW(
                                            "FirebaseM="
                                                    + "Fetching FCM registration token failed"
                                                    + task.getException());
                                    return;
                                }
                                // 獲取註冊令牌
                                String token = task.getResult();
                                SOLDebug.LogD(TAG, "FirebaseM=" + token);
                                // Null and empty tokens are not saved, so the stored value is only
                                // ever replaced by a non-empty one.
                                if (token != null && !token.isEmpty()) {
                                    PreferenceStore.putString("FirebaseToken", token);
                                }
                            }
                        });
    }

    private void subscribeToWeatherTopic() {
        FirebaseMessaging.getInstance()
                .subscribeToTopic("weather")
                .addOnCompleteListener(
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                // The outcome is only logged; a failed subscription is not
                                // retried.
                                String msg = task.isSuccessful() ? "Subscribed" : "Subscribe failed";
                                SOLDebug.LogD(TAG, msg);
                            }
                        });
    }
    @Override
    public void onNewIntent(Intent intent) {
        final BaseBundle bundle = intent.getExtras();

        // A null extras bundle counts as no push data, and only the presence of the key matters,
        // not its value.
        boolean hasPushData = (bundle != null) && (bundle.containsKey("google.message_id"));
        handlePushData(hasPushData);
    }

    @Override
    public void handlePushData(boolean isNotificationClick) {
        // Only true tracks the Firebase event, using the fixed push data key and value; false does
        // nothing.
        if (isNotificationClick) {//通知列點擊
            final SOLBundle data = SOLBundle.obtainWith(AdEventNames.PUSH_DATA_KEY, AdEventNames.PUSH_DATA_VALUE);
            AdManager.events().track(EventTrack.FirebaseEvent, "sol_fcm", data);
        }
    }

    private void createNotificationChannel() {
        // Notification channels exist from API 26; below that the method returns without doing
        // anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = getActivity();
            if(context==null)return;

            // The channel ID and name come from string resources through StringResourceIds.
            String channelId = context.getString(StringResourceIds.default_notification_channel_id);
            String channelName = context.getString(StringResourceIds.default_notification_channel_name);
            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);
            int importance = NotificationManager.IMPORTANCE_LOW;//不會有通知的聲音
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
