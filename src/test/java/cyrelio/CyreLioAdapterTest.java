/*
 * Checks that game tracking calls through SOLJniService reach the CyreLio SDK after
 * CyreLioAdapter.Init. Only some track types are forwarded, and public user properties are merged
 * into each sent event. A timer start and end pair yields one event with a duration. userSet and
 * userAdd reach the user properties, and the server comes from the country config.
 */
package cyrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.peldebex.jni.SOLJniService;

import datatowersdk.CyreLioInitializer;
import datatowersdk.CyreLioSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

import core.AdManager;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class CyreLioAdapterTest {

    @Test
    public void gameTracksAndPropertiesReachCyreLio() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getActivityInitializer().setActivity(activity);
        // The country and server maps are written into the Other config before Init, since Init
        // reads them. Here the country key US leads to us and then to the us.example.com server.
        com.alibaba.fastjson2.JSONObject other = AdManager.getConfig().getConfig().getJSONObject("Other");
        other.put("lib_cyrelio_country_config", "{\"US\":\"us\"}");
        other.put("lib_cyrelio_server", "{\"us\":\"https://us.example.com\",\"Default\":\"https://example.com\"}");
        CyreLioAdapter.Init();
        // The recorded lists are cleared after Init, so the indexes below count only this test's
        // events.
        CyreLioSdk.eventNames.clear();
        CyreLioSdk.eventProperties.clear();

        SOLJniService.onUserProperty("userPublic", "{\"ab_group\":\"b\"}");
        // Of types 1, 2, 5, 6 and 7, only track_2 and track_7 are expected to reach CyreLio.
        for (int type : new int[]{1, 2, 5, 6, 7}) {
            SOLJniService.onTrack("track_" + type, "{\"track_type\":" + type + ",\"coins\":3}");
        }
        SOLJniService.onTrackTimer("round", "{\"timer_name\":\"trackTimerStart\"}");
        SOLJniService.onTrackTimer("round", "{\"timer_name\":\"trackTimerEnd\",\"moves\":9}");
        SOLJniService.onUserProperty("userSet", "{\"vip\":true}");
        SOLJniService.onUserProperty("userAdd", "{\"gems\":5}");

        assertEquals(Arrays.asList("track_2", "track_7", "round"), CyreLioSdk.eventNames);
        // Index 1 is track_7: its coins stay, ab_group is merged in from the earlier userPublic
        // call, and track_type is removed.
        JSONObject track7 = CyreLioSdk.eventProperties.get(1);
        assertEquals(3, track7.getInt("coins"));
        assertEquals("b", track7.getString("ab_group"));
        assertFalse(track7.has("track_type"));
        JSONObject round = CyreLioSdk.eventProperties.get(2);
        assertEquals(9, round.getInt("moves"));
        // Only the end call produces an event, carrying its own moves plus a #duration.
        assertTrue(round.has("#duration"));
        assertTrue(CyreLioSdk.userProperties.getBoolean("vip"));
        assertEquals(5, CyreLioSdk.userProperties.getInt("gems"));
        assertNotNull(CyreLioSdk.id);
        // The bridge's cyreLioId returns the same id the SDK holds.
        assertEquals(CyreLioSdk.id, SOLJniService.cyreLioId());
        assertEquals("https://us.example.com", CyreLioInitializer.serverUrl);
    }
}
