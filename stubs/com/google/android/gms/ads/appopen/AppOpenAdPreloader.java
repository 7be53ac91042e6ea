// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.appopen.AppOpenAdPreloader).
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.preload.PreloadBuffer;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

/**
 * Any non-empty unit always fills here; the real SDK can return no fill.
 */
public final class AppOpenAdPreloader {
    private static final PreloadBuffer<AppOpenAd> BUFFER = new PreloadBuffer<>(AppOpenAd::new);

    public static boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        return BUFFER.start(preloadId, configuration, callback);
    }

    public static AppOpenAd pollAd(String preloadId) {
        return BUFFER.poll(preloadId);
    }

    public static boolean isAdAvailable(String preloadId) {
        return BUFFER.isAdAvailable(preloadId);
    }
}
