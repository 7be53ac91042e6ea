package deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson2.JSONObject;
import com.peldebex.adapter.AdapterBase;
import com.peldebex.model.SOLDeepLinkData;

import core.AdManager;
import notification.NotificationData;

/**
 * Hands the link an intent opens the app with, and the extras of the notification it was opened
 * from, to the game: for the launch intent at init, then for each new intent. Registered as
 * "sol_deeplink".
 */
public class DeepLinkManager extends AdapterBase {
    private static final String TAG = "sol_deeplink";
    private static DeepLinkManager instance;
    private Callback deepLinkCallback;
    private Callback notificationCallback;

    public interface Callback {
        void onData(Object data);
    }

    /**
     * The current activity's launch intent is read; the app passes null as activity.
     */
    public static void init(Object activity, Callback deepLinkCallback, Callback notificationCallback) {
        if (instance == null) {
            instance = new DeepLinkManager();
        }
        instance.deepLinkCallback = deepLinkCallback;
        instance.notificationCallback = notificationCallback;
        AdManager.adapters().addAdapters(TAG, instance);
        Activity launched = instance.getActivity();
        if (launched != null) {
            instance.onNewIntent(launched.getIntent());
        }
    }

    /**
     * A link gives SOLDeepLinkData; extras marked with google.message_id (a push opened) give
     * NotificationData whose data is all the extras in JSON.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (intent.getData() != null) {
            SOLDeepLinkData link = new SOLDeepLinkData();
            link.mDeeplink = intent.getDataString();
            deepLinkCallback.onData(link);
        }
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("google.message_id")) {
            JSONObject json = new JSONObject();
            for (String key : extras.keySet()) {
                json.put(key, extras.get(key));
            }
            NotificationData notification = new NotificationData();
            notification.data = json.toString();
            notificationCallback.onData(notification);
        }
    }
}
