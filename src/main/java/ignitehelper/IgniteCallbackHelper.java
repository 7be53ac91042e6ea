package ignitehelper;

import ignite.IgniteServiceAdapter;

/**
 * Passes the Ignite service's answers to its adapter's callback.
 */
public class IgniteCallbackHelper {
    private final IgniteServiceAdapter adapter;

    public IgniteCallbackHelper(IgniteServiceAdapter adapter) {
        this.adapter = adapter;
    }
}
