// Stand-in for the vallania SDK (com.vallania.sdk.ads.nativead.NativeAd): a loaded native ad. It is displayed in
// the view it is registered with, which then takes its clicks; with no view the display fails.
package com.vallania.sdk.ads.nativead;

import android.view.View;

import com.vallania.sdk.base.common.DravivanIds;
import com.vallania.sdk.flow.model.ComponentError;

public class NativeAd {
    /** Error code of a display without a view. */
    private static final int ERROR_NO_VIEW = 30001;

    private final DravivanIds ids;
    private final NativeAdListener listener;

    NativeAd(DravivanIds ids, NativeAdListener listener) {
        this.ids = ids;
        this.listener = listener;
    }

    public void registerView(View view) {
        if (view == null) {
            listener.onAdDisplayFailed(ids, new ComponentError(ERROR_NO_VIEW));
            return;
        }
        view.setOnClickListener(v -> listener.onAdClicked(ids));
        listener.onAdDisplayed(ids);
    }
}
