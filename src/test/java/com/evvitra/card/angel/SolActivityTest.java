package com.evvitra.card.angel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.peldebex.applovin.core.SOLApplovinMaxMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.PreferenceStore;
import core.AdManager;
import core.SdkTestRunner;
import resources.IdRes;

@RunWith(SdkTestRunner.class)
public class SolActivityTest {

    private static List<String> gameMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void firstRunGoesFromTheTermsDialogToTheStartedSdk() throws Exception {
        Activity activity = Start.launch().get();
        assertTrue(activity instanceof SolActivity);
        assertFalse(gameMessages().contains("Platform.AgreeToPrivacy(1)"));

        activity.findViewById(IdRes.btnAccept).performClick();
        Start.runLooper();

        List<String> messages = gameMessages();
        assertTrue(messages.contains("Platform.AgreeToPrivacy(1)"));
        assertTrue(messages.stream().anyMatch(m -> m.startsWith("Platform.OnList(")));
        Map<?, ?> adapters = AdManager.getAdapterManager().getAdapters();
        for (String tag : new String[]{"sol_google_cmp", "sol_firebase", "sol_cyrelio", "sol_ad",
                "sol_google_play_games", "sol_deeplink", "sol_google_pay", "sol_fcm", "sol_google_play_core"}) {
            assertTrue(tag, adapters.containsKey(tag));
        }
        assertTrue(AdManager.getInstance().getAd("sol_ad") instanceof SOLApplovinMaxMgr);

        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("Platform.OnKeyBack()", gameMessages().get(gameMessages().size() - 1));
    }

    @Test
    public void laterRunStartsTheSdkAtOnce() throws Exception {
        PreferenceStore.putBoolean("SOLTermsPrivacyDialog", true);
        Activity activity = Start.launch().get();

        assertNull(activity.findViewById(IdRes.btnAccept));
        List<String> messages = gameMessages();
        assertTrue(messages.contains("Platform.OnResume()"));
        assertEquals(1, messages.stream().filter("Platform.AgreeToPrivacy(1)"::equals).count());
    }
}
