// Stand-in for the Google Mobile Ads SDK: the buffer behind its ad preloaders. start fills a buffer of
// ready ads per preload id (onAdPreloaded each); pollAd takes the oldest, reports onAdsExhausted when
// it took the last, and loads a replacement on the main looper.
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class PreloadBuffer<T extends FullScreenAd> {
    private final Function<String, T> newAd;
    private final Map<String, ArrayDeque<T>> ads = new HashMap<>();
    private final Map<String, PreloadConfiguration> configurations = new HashMap<>();
    private final Map<String, PreloadCallbackV2> callbacks = new HashMap<>();

    public PreloadBuffer(Function<String, T> newAd) {
        this.newAd = newAd;
    }

    /** Returns false when preloadId already runs. */
    public synchronized boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        if (configurations.containsKey(preloadId)) {
            return false;
        }
        ads.put(preloadId, new ArrayDeque<>());
        configurations.put(preloadId, configuration);
        callbacks.put(preloadId, callback);
        fill(preloadId);
        return true;
    }

    public synchronized T poll(String preloadId) {
        ArrayDeque<T> queue = ads.get(preloadId);
        if (queue == null || queue.isEmpty()) {
            return null;
        }
        T ad = queue.poll();
        if (queue.isEmpty()) {
            PreloadCallbackV2 callback = callbacks.get(preloadId);
            FullScreenAd.post(() -> callback.onAdsExhausted(preloadId));
        }
        fill(preloadId);
        return ad;
    }

    public synchronized boolean isAdAvailable(String preloadId) {
        ArrayDeque<T> queue = ads.get(preloadId);
        return queue != null && !queue.isEmpty();
    }

    private void fill(String preloadId) {
        PreloadConfiguration configuration = configurations.get(preloadId);
        PreloadCallbackV2 callback = callbacks.get(preloadId);
        // Only a null or empty ad unit id fails in this stub, and ads are built locally without a
        // network request, unlike the SDK, which can also fail a valid unit with no fill.
        LoadAdError error = FullScreenAd.requestError(configuration.getAdUnitId());
        if (error != null) {
            FullScreenAd.post(() -> callback.onAdFailedToPreload(preloadId, error));
            return;
        }
        for (int i = ads.get(preloadId).size(); i < configuration.getBufferSize(); i++) {
            FullScreenAd.post(() -> {
                T ad;
                synchronized (this) {
                    ArrayDeque<T> queue = ads.get(preloadId);
                    if (queue.size() >= configuration.getBufferSize()) {
                        return;
                    }
                    ad = newAd.apply(configuration.getAdUnitId());
                    queue.add(ad);
                }
                callback.onAdPreloaded(preloadId, ad.getResponseInfo());
            });
        }
    }
}
