// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.mediation.MediationAdCallback): the events
// a mediated ad reports to the SDK.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();

    void reportAdClicked();
}
