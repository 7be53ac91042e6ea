package ad.network;

// Listener interface for full-screen advertisements.
// Inherits from AdEventListener

public interface FullscreenAdListener extends AdEventListener {
    // Called when the ad is completed
    void onAdEnded();
    // Called when the ad is closed
    void onAdClosed();
}
