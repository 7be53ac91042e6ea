package ad.network;

import io.bidmachine.ads.networks.gam_dynamic.u_2;

// Listener interface for ad load events.

public interface AdLoadListener {
    // Called when ad loading fails.
    // ad - the ad that failed to load
    void onLoadFailed(u_2 ad);

    // Called when ad loading successfully completes.
    // ad - the ad that was loaded
    void onLoadSuccess(u_2 ad);

    // Called when ad loading finishes.
    // ad - the ad that finished loading
    // success - indicates whether the loading was successful
    void onLoadFinished(u_2 ad, boolean success);

    // Called when ad loading starts.
    // ad - the ad that started loading
    void onLoadStart(u_2 ad);
}
