// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdkSettings). The stand-in writes no SDK log, so verbose
// logging changes nothing and is not kept.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public void setVerboseLogging(boolean verboseLogging) {
    }
}
