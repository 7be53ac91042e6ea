package adapter;

import com.peldebex.adapter.AdapterBase;

import org.json.JSONObject;

/**
 * Base of the event-tracking adapters: an event with JSON params, and the SDK's own events.
 */
public abstract class SOLAdapterBase extends AdapterBase {

    public abstract void trackInternalEvent(String event, String param1, double param2, String param3, Object extraMap);

    public abstract void trackEventWithParams(String eventName, JSONObject params);
}
