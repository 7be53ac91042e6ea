// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxNetworkResponseInfo). The mediated network is typed
// Object here (the real SDK's MaxMediatedNetworkInfo is not part of the stand-in).
package com.applovin.mediation;

import android.os.Bundle;

public interface MaxNetworkResponseInfo {
    Object getMediatedNetwork();

    long getLatencyMillis();

    Bundle getCredentials();

    MaxError getError();
}
