/*
 * Runs push setup on a plain activity and checks what it leaves behind: the sol_default_channel
 * notification channel, a weather topic subscription, three sol_fcm analytics events and the
 * FirebaseToken preference. Messages and tokens reach the app as intents started on
 * SOLMyFirebaseMessagingService, and opened pushes as a new activity intent and an AdManager
 * message.
 */
package push.messaging;

import static com.peldebex.ad.AdTestSupport.idle;
import static com.peldebex.ad.AdTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.peldebex.firebase.core.fcm.SOLMyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

import app.util.PreferenceStore;
import core.AdManager;
import core.SdkTestRunner;
import firebase.FirebaseAdapter;

@RunWith(SdkTestRunner.class)
public class FcmPushAdapterTest {

    @Test
    public void pushSetupMessagesTokensAndOpenedPushes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getActivityInitializer().setActivity(activity);
        FirebaseAdapter.start(0, null);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        // Cleared after FirebaseAdapter.start so the event checks below count only what the push
        // steps log.
        analytics.eventNames.clear();
        analytics.eventParams.clear();

        FcmPushAdapter.Init();
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        idleUntil(() -> notifications.getNotificationChannel("sol_default_channel") != null);
        assertTrue(FirebaseMessaging.getInstance().topics.contains("weather"));

        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender").putExtra("gcm.notification.body", "hi").putExtra("level", "3");
        Robolectric.buildService(SOLMyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        Intent token = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "t1");
        Robolectric.buildService(SOLMyFirebaseMessagingService.class, token).create().startCommand(0, 2);
        FcmPushAdapter.getInstance().fetchRegistrationToken();
        AdManager.getActivityInitializer().onNewIntent(new Intent().putExtra("google.message_id", "m1"));
        AdManager.getInstance().sendEmptyMessage(6401);
        idle();

        // The received message gives the message_received entry at index 0; the two push_click
        // entries follow it, and no other step logs a sol_fcm event.
        assertEquals(Arrays.asList("sol_fcm", "sol_fcm", "sol_fcm"), analytics.eventNames);
        assertEquals("message_received", analytics.eventParams.get(0).getString("sol_fcm"));
        assertEquals("push_click", analytics.eventParams.get(1).getString("sol_fcm"));
        assertEquals("push_click", analytics.eventParams.get(2).getString("sol_fcm"));
        // The saved token is compared with getToken()'s result, not with the "t1" carried by the
        // new-token intent.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), PreferenceStore.getString("FirebaseToken"));
    }
}
