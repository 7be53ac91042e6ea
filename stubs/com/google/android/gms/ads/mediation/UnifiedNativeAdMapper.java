// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.mediation.UnifiedNativeAdMapper): a
// mediated native ad's assets, and the hook the SDK calls when the ad's views are shown. The stand-in SDK renders
// no mediated ads, so the assets set are not kept.
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Map;

public class UnifiedNativeAdMapper {
    public final void setHeadline(String headline) {
    }

    public final void setBody(String body) {
    }

    public final void setCallToAction(String callToAction) {
    }

    public final void setIcon(NativeAd.Image icon) {
    }

    /** Called when the ad's views are on screen; the adapter starts tracking them here. */
    public void trackViews(View containerView, Map<String, View> clickableAssetViews,
                           Map<String, View> nonClickableAssetViews) {
    }
}
