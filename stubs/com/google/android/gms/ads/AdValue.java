// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdValue): the value of a paid event. The
// stand-in's ads earn nothing, so none is ever made.
package com.google.android.gms.ads;

public abstract class AdValue {
    public abstract long getValueMicros();

    public abstract String getCurrencyCode();

    public abstract int getPrecisionType();
}
