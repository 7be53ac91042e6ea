// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.OnAdInspectorClosedListener).
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
