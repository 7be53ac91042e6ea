package core;

import com.peldebex.util.SOLBundle;
import com.peldebex.util.debug.SOLDebug;

import java.util.Map;

import firebase.FirebaseAdapter;

/**
 * Reports the SDK's own events (a store page opened, an adapter's internal event) to Firebase
 * Analytics; before "sol_firebase" is registered they are only logged.
 */
public class EventReporter {

    public static void report(String tag, String event, String param, double value) {
        report(event, tag, value, param, null);
    }

    public static void report(String event, String param1, double param2, String param3, Map extra) {
        SOLDebug.LogD("sol_common", "report ", event, " ", param1, " ", param3);
        FirebaseAdapter analytics = AdManager.getAnalytics();
        if (analytics == null) {
            return;
        }
        SOLBundle bundle = SOLBundle.obtain();
        bundle.putString("param1", param1);
        bundle.putDouble("param2", param2);
        bundle.putString("param3", param3);
        if (extra != null) {
            for (Object key : extra.keySet()) {
                bundle.putValue(String.valueOf(key), extra.get(key));
            }
        }
        analytics.logEventWithBundle(event, bundle);
        bundle.recycle();
    }
}
