// Stand-in for the dravivan SDK (com.dravivan.sdk.core.DravivanAds): init answers on the main looper; it needs an
// app key.
package com.dravivan.sdk.core;

import android.os.Handler;
import android.os.Looper;

import com.dravivan.sdk.InitConfiguration;
import com.vallania.sdk.flow.model.ComponentError;

public final class DravivanAds {
    /** Error code of an init without an app key. */
    private static final int ERROR_NO_APP_KEY = 10001;

    public static void init(InitConfiguration configuration, InitCallback callback) {
        String appKey = configuration.getAppKey();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appKey == null || appKey.isEmpty()) {
                callback.onError(new ComponentError(ERROR_NO_APP_KEY));
            } else {
                callback.onSuccess();
            }
        });
    }
}
