// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.VideoOptions). The stand-in's requests set no
// video options, so none is ever made.
package com.google.android.gms.ads;

public abstract class VideoOptions {
    public abstract boolean getStartMuted();
}
