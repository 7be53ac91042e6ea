// Stand-in for the vallania SDK (com.vallania.sdk.ads.nativead.NativeAdListener).
package com.vallania.sdk.ads.nativead;

import com.vallania.sdk.base.common.DravivanIds;
import com.vallania.sdk.flow.model.ComponentError;

public interface NativeAdListener {
    void onAdLoaded(DravivanIds ids, NativeAd nativeAd);

    void onAdFailedToLoad(DravivanIds ids, ComponentError error);

    void onAdClicked(DravivanIds ids);

    void onAdDisplayFailed(DravivanIds ids, ComponentError error);

    void onAdDisplayed(DravivanIds ids);
}
