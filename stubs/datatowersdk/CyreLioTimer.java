// Stand-in for datatowersdk.CyreLioTimer (the CyreLio / DataTower analytics SDK): times events
// by name, pauses excluded; the end tracks the event with its "#duration" in seconds.
package datatowersdk;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CyreLioTimer {
    // per event: {running since (elapsed realtime, -1 while paused), time counted so far}
    private static final Map<String, long[]> timers = new HashMap<>();

    public static synchronized void trackTimerStart(String eventName) {
        timers.put(eventName, new long[]{SystemClock.elapsedRealtime(), 0});
    }

    public static synchronized void trackTimerPause(String eventName) {
        long[] timer = timers.get(eventName);
        if (timer != null && timer[0] >= 0) {
            timer[1] += SystemClock.elapsedRealtime() - timer[0];
            timer[0] = -1;
        }
    }

    public static synchronized void trackTimerResume(String eventName) {
        long[] timer = timers.get(eventName);
        if (timer != null && timer[0] < 0) {
            timer[0] = SystemClock.elapsedRealtime();
        }
    }

    public static void trackTimerEnd(String eventName, JSONObject properties) {
        long[] timer;
        synchronized (CyreLioTimer.class) {
            trackTimerPause(eventName);
            timer = timers.remove(eventName);
        }
        if (timer == null) {
            return;
        }
        JSONObject all = new JSONObject();
        try {
            if (properties != null) {
                Iterator<String> keys = properties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    all.put(key, properties.opt(key));
                }
            }
            all.put("#duration", timer[1] / 1000.0);
        } catch (JSONException e) {
            // values taken from a JSONObject always fit
        }
        CyreLioSdk.trackWithProperties(eventName, all);
    }
}
