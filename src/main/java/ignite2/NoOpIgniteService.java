/*
 * Stands in for an Ignite service that does nothing. Every override is empty, isBound,
 * isConnected, isEnabled and isAuthenticated all return false, and the service API and context are
 * null. The constructor is the only member that does any work: it passes both configs to
 * IgniteBaseService.
 */
package ignite2;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;
import com.fyber.inneractive.sdk.ignite.h_2;

public final class NoOpIgniteService extends IgniteBaseService {
    public NoOpIgniteService(IgniteConfig igniteConfig, h_2 sdkConfig) {
        super(igniteConfig, sdkConfig);
    }

    @Override
    public final boolean isBound() {
        return false;
    }

    @Override
    public final void handleServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public final void bind() {
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public final boolean isConnected() {
        return false;
    }

    @Override
    public final IIgniteServiceAPI getServiceApi() {
        // Returns null rather than an API object, so any use of the result needs a null check.
        return null;
    }

    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isAuthenticated() {
        return false;
    }

    @Override
    public final void unbind() {
    }

    /**
     * Credentials are ignored, so no token or secret is kept.
     */
    @Override
    public final void onCredentialsRequestSuccess(String token, String secret) {
    }

    @Override
    public final void onCredentialsRequestFailed(String error) {
    }

    @Override
    public final void handleEvent(String value) {
    }

    @Override
    public final void handleError(String value) {
    }

    @Override
    public final void handleResult(String value) {
    }
}
