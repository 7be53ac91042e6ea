// Stand-in for datatowersdk.CyreLioSdk (the CyreLio / DataTower analytics SDK): nothing is
// uploaded; each tracked event is kept (name and its properties, the dynamic properties merged
// under the event's own), and the user properties are kept as set, set once and added up.
package datatowersdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CyreLioSdk {
    public interface IdListener {
        void onId(String id);
    }

    public interface DynamicPropertiesProvider {
        JSONObject getDynamicProperties();
    }

    public static String id;
    public static final List<String> eventNames = new ArrayList<>();
    public static final List<JSONObject> eventProperties = new ArrayList<>();
    public static final JSONObject userProperties = new JSONObject();
    private static IdListener idListener;
    private static DynamicPropertiesProvider propertiesProvider;

    static void start(String id) {
        CyreLioSdk.id = id;
        if (idListener != null) {
            idListener.onId(id);
        }
    }

    public static void track(String eventName) {
        trackWithProperties(eventName, null);
    }

    public static synchronized void trackWithProperties(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        if (propertiesProvider != null) {
            merge(all, propertiesProvider.getDynamicProperties(), true);
        }
        merge(all, properties, true);
        eventNames.add(eventName);
        eventProperties.add(all);
    }

    public static synchronized void userSet(JSONObject properties) {
        merge(userProperties, properties, true);
    }

    public static synchronized void userSetOnce(JSONObject properties) {
        merge(userProperties, properties, false);
    }

    public static synchronized void userAdd(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                userProperties.put(key, userProperties.optDouble(key, 0) + properties.getDouble(key));
            } catch (JSONException e) {
                // not a number: nothing to add
            }
        }
    }

    public static void setIdListener(IdListener listener) {
        idListener = listener;
        if (id != null) {
            listener.onId(id);
        }
    }

    public static void setDynamicPropertiesProvider(DynamicPropertiesProvider provider) {
        propertiesProvider = provider;
    }

    private static void merge(JSONObject to, JSONObject from, boolean overwrite) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                if (overwrite || !to.has(key)) {
                    to.put(key, from.opt(key));
                }
            } catch (JSONException e) {
                // a key or number JSON cannot hold: left out
            }
        }
    }
}
