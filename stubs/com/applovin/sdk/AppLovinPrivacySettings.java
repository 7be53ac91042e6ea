// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinPrivacySettings). The stand-in shares no data with
// ad networks, so the flags change nothing and are not kept.
package com.applovin.sdk;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean value) {
    }

    public static void setDoNotSell(boolean value) {
    }
}
