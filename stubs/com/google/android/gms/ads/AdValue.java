// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdValue): the value of a paid event. The
// stand-in's ads earn nothing: each impression pays 0 micros in USD, of unknown precision.
package com.google.android.gms.ads;

public class AdValue {
    private final long valueMicros;
    private final String currencyCode;

    AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    /** Pays one impression to the listener, if any. */
    static void payImpression(OnPaidEventListener listener) {
        if (listener != null) {
            listener.onPaidEvent(new AdValue(0, "USD"));
        }
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getPrecisionType() {
        return 0;
    }
}
