/*
 * Checks that a GotoReview call through the game bridge launches the Play in-app review. It also
 * checks that, with app_update_config set to 1 in remote config, an immediate app update flow
 * starts. The activity, Firebase adapter and config are in place before startAds, so both checks
 * see them.
 */
package com.peldebex.google;

import static com.peldebex.ad.AdTestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.ReviewManager;
import com.peldebex.event.SOLEvent;
import com.peldebex.jni.SOLJniService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cb.EventTrack;
import core.AdManager;
import core.SdkTestRunner;
import firebase.FirebaseAdapter;

@RunWith(SdkTestRunner.class)
public class SOLGooglePlayCoreMgrTest {

    @Test
    public void reviewAndUpdateCheckRunThroughPlay() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getActivityInitializer().setActivity(activity);
        FirebaseAdapter.getInstance();
        SOLJniService.onPushRemoteConfigData("{\"app_update_config\":\"1\"}");
        // The store version is set and startedFlows is cleared, so entry 0 below is the flow this
        // test started.
        AppUpdateManager.storeVersionCode = 2;
        AppUpdateManager.startedFlows.clear();
        // The review count is read before the call, so the wait can tell a new launch from earlier
        // ones.
        int reviews = ReviewManager.launches;

        AdManager.getAdapterManager().startAds();
        SOLJniService.customMethod("GotoReview", "");
        // Both results arrive asynchronously, so the looper is idled until both are seen.
        idleUntil(() -> ReviewManager.launches > reviews && !AppUpdateManager.startedFlows.isEmpty());

        assertArrayEquals(new int[]{AppUpdateType.IMMEDIATE, 99007}, AppUpdateManager.startedFlows.get(0));
        // An event named Empty is delivered last, and it must not throw.
        SOLGooglePlayCoreMgr.getInstance().onEvent(new SOLEvent(EventTrack.GooglePlayCore, "Empty"));
    }
}
