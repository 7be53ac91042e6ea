// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinPrivacySettings): keeps the flags for the process.
package com.applovin.sdk;

public class AppLovinPrivacySettings {
    private static boolean hasUserConsent;
    private static boolean doNotSell;

    public static void setHasUserConsent(boolean value) {
        hasUserConsent = value;
    }

    public static void setDoNotSell(boolean value) {
        doNotSell = value;
    }
}
