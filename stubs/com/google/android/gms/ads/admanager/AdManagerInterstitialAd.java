// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.admanager.AdManagerInterstitialAd).
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;

public final class AdManagerInterstitialAd extends FullScreenAd {
    private AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest adRequest, AdManagerInterstitialAdLoadCallback callback) {
        // The context and request are ignored; the real SDK sends the request's targeting with the
        // load.
        answerLoad(adUnitId, callback, AdManagerInterstitialAd::new);
    }

    public void show(Activity activity) {
        // The activity is ignored, though the real SDK shows the ad over it.
        showOnce(null);
    }
}
