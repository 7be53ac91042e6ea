/*
 * Checks that remote config values reach the game: a value pushed before init, the bundled
 * defaults and the AdBlocking custom method. One SOLList of SOLFBCData arrives through the
 * callback given to FirebaseAdapter.start, and ConfigManager and the ad state reflect the same
 * values.
 */
package remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peldebex.jni.SOLJniService;
import com.peldebex.model.SOLFBCData;
import com.peldebex.model.SOLList;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import core.AdManager;
import core.SdkTestRunner;
import defaults.RemoteConfigDefaults;
import firebase.FirebaseAdapter;

@RunWith(SdkTestRunner.class)
public class RemoteConfigInitTest {

    @Test
    public void defaultsAndPushedValuesReachTheGame() {
        // Pushed before RemoteConfigInit.Init, so the early value must still be kept.
        SOLJniService.onPushRemoteConfigData("{\"app_update_config\":\"2\"}");
        RemoteConfigInit.Init(false);
        List<SOLList> lists = new ArrayList<>();
        FirebaseAdapter.start(RemoteConfigDefaults.remote_config_defaults, lists::add);
        SOLJniService.customMethod("AdBlocking", "true");

        // A minute of main-looper time lets delayed work from the setup run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        assertEquals(1, lists.size());
        SOLFBCData update = (SOLFBCData) lists.get(0).mValue.get(0);
        assertEquals("app_update_config", update.mKey);
        assertEquals("2", update.mValue);
        assertEquals(2, update.mSource);
        SOLFBCData splash = (SOLFBCData) lists.get(0).mValue.get(1);
        assertEquals("splash_timeout", splash.mKey);
        assertEquals("1", splash.mValue);
        assertEquals(1, splash.mSource);
        // The stored strings come back parsed: "2" as the long 2 and "1" as the double 1.0.
        assertEquals(2, core.ConfigManager.getLong("app_update_config"));
        assertEquals(1.0, core.ConfigManager.getDouble("splash_timeout"), 0);
        assertTrue(AdManager.getAdState().isAdRemoved());
    }
}
