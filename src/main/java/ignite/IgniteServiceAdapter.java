/*
 * Groups an Ignite service interface, a callback and an IgniteCallbackHelper built around this
 * holder, all kept as public mutable fields set in the constructor.
 */
package ignite;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import ignitehelper.IgniteCallbackHelper;

import ignite2.IgniteCallback;

public final class IgniteServiceAdapter {
    public IgniteCallback callback;
    public IgniteCallbackHelper helper;
    public IIgniteServiceAPI service;

    public IgniteServiceAdapter(IIgniteServiceAPI service, IgniteCallback callback) {
        this.callback = callback;
        this.helper = new IgniteCallbackHelper(this);
        this.service = service;
    }
}
