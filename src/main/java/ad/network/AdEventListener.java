package ad.network;

import errors.AdError2;

// Listener interface for ad events.

public interface AdEventListener {
    // Called when an ad error occurs
    // error - the ad error instance
    void onAdError(AdError2 error);

    // Called when the ad is loaded
    void onAdLoaded();

    // Called when the ad is clicked
    void onAdClicked();

    // Called when the ad is shown
    void onAdShown();
}
