/*
 * Checks the app-open splash ad on a return to the foreground and the debug overlay of a
 * debuggable build, both on an app launched with the terms already accepted. Splash impressions
 * are counted from the events recorded on the FirebaseAnalytics instance, where eventNames and
 * eventParams are parallel lists, so index i pairs a name with its bundle.
 */
package com.peldebex.activity;

import static com.peldebex.ad.AdTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitra.card.angel.Start;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.peldebex.util.debug.SOLDebug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.stream.IntStream;

import core.AdManager;
import core.SdkTestRunner;
import resources.IdRes;

@RunWith(SdkTestRunner.class)
public class SplashAdActivityTest {

    @Test
    public void splashAdShowsOnReturnToTheForeground() throws Exception {
        ActivityController<? extends Activity> app = Start.launchAccepted();
        // the AppLovin plugin shows no splash ad at start
        assertEquals(0, appOpenImpressions());

        // pause then stop sends the app to the background; the one second idle runs what those
        // steps post.
        app.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The time away is wall-clock time and must reach the 1 s splash timeout.
        Thread.sleep(1000);
        // start then resume brings it back; idle lets the splash ad show and report its
        // impression.
        app.start().resume();
        idle();
        assertEquals(1, appOpenImpressions());
    }

    @Test
    public void debugOverlayShowsLogLinesAndItsInspectorOpensTheMediationDebugger() throws Exception {
        // The flag is set before launch, since the overlay and log view are for debuggable builds.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Activity activity = Start.launchAccepted().get();
        AdManager.getMainActivity().setDebugViewVisible(true);
        ViewGroup debugView = activity.findViewById(IdRes.debug_view);
        assertEquals(View.VISIBLE, debugView.getVisibility());
        // The overlay's text must list the sol_ad unit.
        assertTrue(((TextView) activity.findViewById(IdRes.textView)).getText().toString().contains("sol_ad"));
        TextView logView = activity.findViewById(IdRes.sol_draggable_log_view);
        assertTrue(logView.isShown());

        // a debuggable build shows the toast lines in the log view
        SOLDebug.LogToast("sol_admob", "Status=", "loaded");
        idle();
        assertTrue(logView.getText().toString().contains("sol_admob: Status=loaded"));

        // The first child is the inspector; its click opens the mediation debugger, seen as a
        // single log under AppLovinSdk.
        debugView.getChildAt(0).performClick();
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("AppLovinSdk").size());
    }

    /** The app-open (splash) ad impressions that reached analytics. */
    private static long appOpenImpressions() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(null);
        // Counts indices whose name is AD_IMPRESSION and whose bundle's AD_FORMAT is APPOPEN;
        // names [AD_IMPRESSION, AD_IMPRESSION] with formats [INTER, APPOPEN] give 1.
        return IntStream.range(0, analytics.eventNames.size())
                .filter(i -> analytics.eventNames.get(i).equals(FirebaseAnalytics.Event.AD_IMPRESSION)
                        && "APPOPEN".equals(analytics.eventParams.get(i).getString(FirebaseAnalytics.Param.AD_FORMAT)))
                .count();
    }
}
