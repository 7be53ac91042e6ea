// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.FullScreenContentCallback): full-screen ad events.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** Error code of a show of an ad that was already shown. */
    public static final int ERROR_CODE_AD_REUSED = 1;

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
