/*
 * Tests the start-up messages the initializer of SOLActivityBase handles, the config service's
 * result when its file is missing, and the folder picker reached through the URI handler. Host
 * extends the base activity and records the what of each message passed to myHandleMessage, so a
 * test can tell which messages the initializer kept and which reached the activity.
 */
package com.peldebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;

import com.peldebex.service.SOLConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import core.AdManager;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLActivityInitializerTest {

    /**
     * seen holds only messages passed down to the activity, so a start message showing up here
     * means the initializer did not take it.
     */
    public static class Host extends SOLActivityBase {
        final List<Integer> seen = new ArrayList<>();

        @Override
        public void myHandleMessage(Message msg) {
            seen.add(msg.what);
        }
    }

    @Test
    public void startMessagesAreHandledByTheInitializerAndOthersReachTheActivity() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Messages 1000 and 6100 are queued during setup; the test checks only that running them
        // leaves the adapters ready.
        assertTrue(AdManager.getInstance().hasMessages(1000));
        assertTrue(AdManager.getInstance().hasMessages(6100));

        AdManager.getScheduler().schedule(4242, 0);
        // Four seconds of main looper time runs the queued start messages as well as 4242,
        // scheduled with no delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertTrue(AdManager.getAdapterManager().isReady());
        // Only 4242 reaches the activity; the start messages stay with the initializer.
        assertEquals(List.of(4242), host.seen);
    }

    @Test
    public void aConfigThatFailedToLoadReadsNumbersAsZero() {
        SOLConfigService config = new SOLConfigService();
        config.onCreate(RuntimeEnvironment.getApplication(), "missing.json");
        // With missing.json absent, a number read falls back to 0 instead of failing.
        assertEquals(0, config.getOtherStrToInt("splash_timeout"));
    }

    @Test
    public void aPickedFolderReachesTheRequesterAndThePickerIsNotStartedAgain() {
        ShadowActivity host = shadowOf(Robolectric.buildActivity(Host.class).setup().get());
        List<Object> picked = new ArrayList<>();
        // The request starts the picker activity, which the test answers below with a tree URI.
        AdManager.getUriHandler().requestUri(null, picked::add);

        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AGames");
        host.receiveResult(host.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(tree));

        assertEquals(List.of(tree), picked);
        // After the result, no second picker start is queued.
        assertNull(host.getNextStartedActivity());
    }
}
