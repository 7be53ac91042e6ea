package app.ads.adapter;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

/**
 * What a mediation adapter called back, in order: each method name, and after onSuccess and
 * onFailure their argument. onSuccess answers with a recording ad callback of the given type.
 */
public class MediationCalls extends ArrayList<Object> {

    public MediationAdLoadCallback loadCallback(Class<?> callbackType) {
        Object adCallback = Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[]{callbackType},
                (proxy, method, args) -> {
                    add(method.getName());
                    return null;
                });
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
