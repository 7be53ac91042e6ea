// Stand-in for the dravivan SDK (com.dravivan.sdk.ad.video.RewardedVideoAd): one rewarded video per unit id. Events
// go, on the main looper, to the listener set for the unit at that time: a load answers loaded (failed without a
// unit id); a show of a loaded video answers showed, started, completed, rewarded, closed, and uses the video up;
// a show with none loaded fails.
package com.dravivan.sdk.ad.video;

import android.os.Handler;
import android.os.Looper;

import com.vallania.sdk.ads.rewardads.DravivanRewardInfo;
import com.vallania.sdk.base.common.DravivanIds;
import com.vallania.sdk.flow.model.ComponentError;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class RewardedVideoAd {
    /** Error code of a load without a unit id. */
    private static final int ERROR_NO_UNIT_ID = 20001;
    /** Error code of a show with no video loaded. */
    private static final int ERROR_NOT_READY = 20002;

    private static final Map<String, RewardedVideoListener> listeners = new ConcurrentHashMap<>();
    private static final Set<String> loaded = ConcurrentHashMap.newKeySet();

    public static void setAdListener(String unitId, RewardedVideoListener listener) {
        listeners.put(unitId, listener);
    }

    public static void loadAd(String unitId, Map<String, Object> extras) {
        DravivanIds ids = new DravivanIds(unitId);
        post(unitId, listener -> {
            if (unitId.isEmpty()) {
                listener.onRewardedVideoAdLoadFailed(ids, new ComponentError(ERROR_NO_UNIT_ID));
            } else {
                loaded.add(unitId);
                listener.onRewardedVideoAdLoadSuccess(ids);
            }
        });
    }

    public static void showAd(String unitId) {
        DravivanIds ids = new DravivanIds(unitId);
        if (!loaded.remove(unitId)) {
            post(unitId, listener -> listener.onRewardedVideoAdShowFailed(ids, new ComponentError(ERROR_NOT_READY)));
            return;
        }
        post(unitId, listener -> listener.onRewardedVideoAdShowed(ids));
        post(unitId, listener -> listener.onRewardedVideoAdStarted(ids));
        post(unitId, listener -> listener.onRewardedVideoAdCompleted(ids));
        post(unitId, listener -> listener.onRewardedVideoAdRewarded(ids, new DravivanRewardInfo()));
        post(unitId, listener -> listener.onRewardedVideoAdClosed(ids));
    }

    private static void post(String unitId, Consumer<RewardedVideoListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedVideoListener listener = listeners.get(unitId);
            if (listener != null) {
                event.accept(listener);
            }
        });
    }
}
