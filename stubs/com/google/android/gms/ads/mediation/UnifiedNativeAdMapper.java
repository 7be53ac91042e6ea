// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.mediation.UnifiedNativeAdMapper): a
// mediated native ad's assets, and the hook the SDK calls when the ad's views are shown.
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Map;

public class UnifiedNativeAdMapper {
    private String headline;
    private String body;
    private String callToAction;
    private NativeAd.Image icon;

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final String getHeadline() {
        return headline;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final String getBody() {
        return body;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public final NativeAd.Image getIcon() {
        return icon;
    }

    /** Called when the ad's views are on screen; the adapter starts tracking them here. */
    public void trackViews(View containerView, Map<String, View> clickableAssetViews,
                           Map<String, View> nonClickableAssetViews) {
    }
}
