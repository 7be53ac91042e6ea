// Stand-in for the vallania SDK (com.vallania.sdk.ads.nativead.NativeAdLoader): loads one native ad for a unit and
// answers on the main looper; a unit without an id fails.
package com.vallania.sdk.ads.nativead;

import android.os.Handler;
import android.os.Looper;

import com.vallania.sdk.base.common.DravivanIds;
import com.vallania.sdk.flow.model.ComponentError;

public class NativeAdLoader {
    /** Error code of a load without a unit id. */
    private static final int ERROR_NO_UNIT_ID = 20001;

    private final String unitId;
    private final NativeAdListener listener;

    private NativeAdLoader(String unitId, NativeAdListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void loadAd() {
        DravivanIds ids = new DravivanIds(unitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                listener.onAdFailedToLoad(ids, new ComponentError(ERROR_NO_UNIT_ID));
            } else {
                listener.onAdLoaded(ids, new NativeAd(ids, listener));
            }
        });
    }

    public static class Builder {
        private final String unitId;
        private NativeAdListener listener;

        public Builder(String unitId) {
            this.unitId = unitId;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(unitId, listener);
        }
    }
}
