// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.nativead.NativeAdOptions). The stand-in's
// requests set no video options.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    /** Null when the request set none. */
    public VideoOptions getVideoOptions() {
        return null;
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
