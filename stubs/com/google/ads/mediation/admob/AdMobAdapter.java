// Stand-in for the Google Mobile Ads SDK's AdMob adapter (com.google.ads.mediation.admob.AdMobAdapter): named by
// class in request extras and response info.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
