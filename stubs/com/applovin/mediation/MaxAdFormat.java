// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxAdFormat). An adaptive banner is 50 dp high (90 dp on
// tablets).
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED");
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat("APPOPEN");
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Heights are fixed here, 90 dp at a smallest width of 600 dp or more and 50 dp below that;
     * the real SDK fits the adaptive height to the screen width.
     */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        boolean tablet = activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        return new AppLovinSdkUtils.Size(tablet ? 90 : 50);
    }

    @Override
    public String toString() {
        return label;
    }
}
