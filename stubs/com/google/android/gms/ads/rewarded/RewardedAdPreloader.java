// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.rewarded.RewardedAdPreloader).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.preload.PreloadBuffer;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

public final class RewardedAdPreloader {
    private static final PreloadBuffer<RewardedAd> BUFFER = new PreloadBuffer<>(RewardedAd::new);

    public static boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        return BUFFER.start(preloadId, configuration, callback);
    }

    public static RewardedAd pollAd(String preloadId) {
        return BUFFER.poll(preloadId);
    }

    public static boolean isAdAvailable(String preloadId) {
        return BUFFER.isAdAvailable(preloadId);
    }
}
