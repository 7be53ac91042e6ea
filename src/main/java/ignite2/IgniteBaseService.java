package ignite2;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;
import com.fyber.inneractive.sdk.ignite.h_2;

/**
 * Base of the Ignite services: made with the Ignite configuration and the SDK configuration, it
 * binds to the Ignite service and handles its connection, credentials and messages.
 */
public abstract class IgniteBaseService {
    public IgniteBaseService(IgniteConfig igniteConfig, h_2 sdkConfig) {
    }

    public abstract boolean isBound();

    public abstract void bind();

    public abstract void unbind();

    public abstract void onServiceConnected(ComponentName name, IBinder service);

    public abstract void handleServiceConnected(ComponentName name, IBinder service);

    public abstract void onServiceDisconnected(ComponentName name);

    public abstract boolean isConnected();

    public abstract IIgniteServiceAPI getServiceApi();

    public abstract Context getContext();

    public abstract boolean isEnabled();

    public abstract boolean isAuthenticated();

    public abstract void onCredentialsRequestSuccess(String token, String secret);

    public abstract void onCredentialsRequestFailed(String error);

    public abstract void handleEvent(String value);

    public abstract void handleError(String value);

    public abstract void handleResult(String value);
}
