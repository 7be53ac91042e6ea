package ad.network;

import java.util.Map;

// Interface providing information about an ad unit.

public interface AdUnitInfo {

    // Retrieves the custom parameters associated with the ad unit.
    // Returns custom parameters as a Map
    Map getCustomParamsMap();

    // Retrieves the price associated with the ad unit.
    // Returns price as a double
    double getPrice();

    // Retrieves the identifier for the ad unit.
    // Returns ad unit ID as a String
    String getAdUnitId();
}
