package com.peldebex.activity;

import static com.peldebex.ad.AdTestSupport.idle;
import static com.peldebex.ad.AdTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitra.base.SolitaireBaseActivity;
import com.peldebex.ad.SOLAdListener;
import com.peldebex.ad.data.SOLAdInfo;
import com.peldebex.applovin.core.SOLApplovinMaxMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import core.AdManager;
import core.SdkTestRunner;
import resources.IdRes;

@RunWith(SdkTestRunner.class)
public class SplashAdActivityTest {

    @Test
    public void splashAdShowsAtStartAndOnReturnToTheForeground() throws Exception {
        ActivityController<SolitaireBaseActivity> app = Robolectric.buildActivity(SolitaireBaseActivity.class).setup();
        List<String> shown = new ArrayList<>();
        SOLApplovinMaxMgr.Init(new SOLAdListener() {
            @Override
            public void onAdImpressionListen(SOLAdInfo info) {
                if (info.mType == 7) {
                    shown.add(info.mPlaceId);
                }
            }
        });
        idleUntil(() -> shown.size() == 1);

        app.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The time away is wall-clock time and must reach the 1 s splash timeout.
        Thread.sleep(1000);
        app.start().resume();
        idle();
        assertEquals(List.of("splash", "splash"), shown);
    }

    @Test
    public void debugOverlayShowsAndItsInspectorOpensTheMediationDebugger() {
        SolitaireBaseActivity activity = Robolectric.buildActivity(SolitaireBaseActivity.class).setup().get();
        SOLApplovinMaxMgr.getInstance();
        AdManager.getMainActivity().setDebugViewVisible(true);
        ViewGroup debugView = activity.findViewById(IdRes.debug_view);
        assertEquals(View.VISIBLE, debugView.getVisibility());
        assertTrue(((TextView) activity.findViewById(IdRes.textView)).getText().toString().contains("sol_ad"));
        assertTrue(activity.findViewById(IdRes.sol_draggable_log_view).isShown());

        debugView.getChildAt(0).performClick();
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("AppLovinSdk").size());
    }
}
