// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdRequest): a request with per-adapter extras.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    /** Error code of a request the SDK cannot serve, e.g. one without an ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Map<String, Bundle> networkExtras;

    protected AdRequest(Map<String, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass.getName());
    }

    public static class Builder {
        private final Map<String, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass.getName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
