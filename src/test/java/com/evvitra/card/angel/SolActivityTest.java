/*
 * Launches the app through Start as Android would and follows the terms dialog into the started
 * SDK, reading what the game got from the Unity log tag. The first-run test taps the terms link,
 * accepts, and checks the stored preference, a single AgreeToPrivacy message, the list message,
 * the registered adapters and the back-key message. The later-run test presets acceptance, then
 * toggles the splash overlay through the JNI custom method and checks its visibility after each
 * main looper run.
 */
package com.evvitra.card.angel;

import static com.peldebex.ad.AdTestSupport.idle;
import static com.peldebex.ad.AdTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.peldebex.applovin.core.SOLApplovinMaxMgr;
import com.peldebex.jni.SOLJniService;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;

import app.util.PreferenceStore;
import core.AdManager;
import core.SdkTestRunner;
import resources.IdRes;

@RunWith(SdkTestRunner.class)
public class SolActivityTest {

    @Test
    public void firstRunGoesFromTheTermsDialogToTheStartedSdk() throws Exception {
        Activity activity = Start.launch().get();
        assertTrue(activity instanceof SolActivity);
        // Before acceptance the game must not have been told the privacy terms were agreed.
        assertFalse(logs("Unity").contains("Platform.AgreeToPrivacy(1)"));
        // with no app to open the terms link, a tap on it leaves the dialog up
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent nothing resolves throws, so a click that
        // returns proves the link handler copes with no viewer; the check is switched off before
        // the accept tap.
        activity.findViewById(IdRes.sol_terms_of_service).performClick();
        shadowOf(activity.getApplication()).checkActivities(false);

        activity.findViewById(IdRes.btnAccept).performClick();
        // runLooper rather than idle, because the SDK start after acceptance needs delayed
        // messages and posts back from pool threads.
        Start.runLooper();

        assertNull(activity.findViewById(IdRes.btnAccept));
        assertTrue(PreferenceStore.getBoolean("SOLTermsPrivacyDialog"));
        List<String> messages = logs("Unity");
        // Exactly one: accepting must tell the game once, not once per step of the start.
        assertEquals(1, messages.stream().filter("Platform.AgreeToPrivacy(1)"::equals).count());
        assertTrue(messages.stream().anyMatch(m -> m.startsWith("Platform.OnList(")));
        Map<?, ?> adapters = AdManager.getAdapterManager().getAdapters();
        for (String tag : new String[]{"sol_google_cmp", "sol_firebase", "sol_cyrelio", "sol_ad",
                "sol_google_play_games", "sol_deeplink", "sol_google_pay", "sol_fcm", "sol_google_play_core"}) {
            assertTrue(tag, adapters.containsKey(tag));
        }
        assertTrue(AdManager.getInstance().getAd("sol_ad") instanceof SOLApplovinMaxMgr);

        // Back is not consumed by the activity; the game is told instead, as the last Unity
        // message.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("Platform.OnKeyBack()", logs("Unity").get(logs("Unity").size() - 1));
    }

    @Test
    public void laterRunStartsTheSdkAtOnceAndTheGameTogglesTheSplashOverlay() throws Exception {
        // launchAccepted stores the SOLTermsPrivacyDialog preference first, so no dialog is built
        // and the SDK starts at launch.
        Activity activity = Start.launchAccepted().get();

        assertNull(activity.findViewById(IdRes.btnAccept));
        List<String> messages = logs("Unity");
        assertTrue(messages.contains("Platform.OnResume()"));
        // Still exactly one AgreeToPrivacy, sent at start for the stored acceptance.
        assertEquals(1, messages.stream().filter("Platform.AgreeToPrivacy(1)"::equals).count());

        ImageView splash = activity.findViewById(IdRes.imageView);
        SOLJniService.customMethod("ShowSplashStatus", "false");
        // Visibility is checked only after idle, as the change is expected on the main looper.
        idle();
        assertEquals(View.GONE, splash.getVisibility());
        SOLJniService.customMethod("ShowSplashStatus", "true");
        idle();
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Shown again, the overlay must still have its image.
        assertNotNull(splash.getDrawable());
    }
}
