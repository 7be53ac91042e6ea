// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.interstitial.InterstitialAdPreloader).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.preload.PreloadBuffer;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

/**
 * Ads are made locally for any non-empty unit; the SDK may not fill.
 */
public final class InterstitialAdPreloader {
    private static final PreloadBuffer<InterstitialAd> BUFFER = new PreloadBuffer<>(InterstitialAd::new);

    public static boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        return BUFFER.start(preloadId, configuration, callback);
    }

    public static InterstitialAd pollAd(String preloadId) {
        return BUFFER.poll(preloadId);
    }

    public static boolean isAdAvailable(String preloadId) {
        return BUFFER.isAdAvailable(preloadId);
    }
}
