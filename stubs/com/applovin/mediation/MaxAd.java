// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxAd).
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    double getRevenue();

    MaxAdFormat getFormat();

    String getAdUnitId();

    String getPlacement();

    String getNetworkPlacement();
}
