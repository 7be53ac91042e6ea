// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdkConfiguration): the country is the device's.
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
