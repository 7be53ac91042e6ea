package app.ads.adapter;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * What an adapter or forwarder called back, in order: each method name followed by its arguments.
 * A load callback's onSuccess answers with a recording ad callback of the given type.
 */
public class MediationCalls extends ArrayList<Object> {

    public <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            add(method.getName());
            if (args != null) {
                addAll(Arrays.asList(args));
            }
            return null;
        }));
    }

    public MediationAdLoadCallback loadCallback(Class<?> callbackType) {
        Object adCallback = recorder(callbackType);
        return (MediationAdLoadCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MediationAdLoadCallback.class}, (proxy, method, args) -> {
                    add(method.getName());
                    add(args[0]);
                    return adCallback;
                });
    }

    public static Bundle placement(String id) {
        Bundle params = new Bundle();
        params.putString("parameter", id);
        return params;
    }
}
