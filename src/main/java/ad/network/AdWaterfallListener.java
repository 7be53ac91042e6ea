package ad.network;

import errors.AdError2;
import io.bidmachine.ads.networks.gam_dynamic.u_2;

// Interface to listen for Ad waterfall processes.

public interface AdWaterfallListener {
    // Resulting from the processing of an ad waterfall.
    void onWaterfallResult(u_2 ad, WaterfallResult waterfallResult);

    // Called when an error occurs during the ad waterfall.
    void onWaterfallError(u_2 ad, AdError2 error);

}
