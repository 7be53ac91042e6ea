// Stand-in for the AppLovin MAX SDK: the ad its loads fill (the real SDK's own MaxAd implementation), served by
// the stand-in's one network, AppLovin. It earns nothing. The stand-in answers on the main looper; an empty ad
// unit id can't be filled.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public class StandInAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private String placement;

    public StandInAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The error a load of the unit gets, or null when it can be filled. */
    public static MaxError loadError(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return error(-1, "Invalid ad unit id.");
        }
        return null;
    }

    public static MaxError error(int code, String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public MaxAdWaterfallInfo getWaterfall() {
                return null;
            }
        };
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public double getRevenue() {
        return 0;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    @Override
    public String getNetworkPlacement() {
        return adUnitId;
    }
}
