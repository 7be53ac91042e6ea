/*
 * Relays interstitial ad lifecycle events to an ironSource InterstitialSmashListener. Each static
 * helper calls the listener method of the matching name once and synchronously on the caller's
 * thread. No state is kept between calls, so the helpers impose no order. Every helper
 * dereferences the listener directly, so it must be non-null.
 */
package ad.callbacks;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;

import java.util.Map;

public abstract class InterstitialCallbacks {
    public static void notifyInterstitialAdReady(InterstitialSmashListener interstitialSmashListener,
            Map map) {
        interstitialSmashListener.onInterstitialAdReady();
    }

    public static void notifyInterstitialAdVisible(
            InterstitialSmashListener interstitialSmashListener, Map map) {
        interstitialSmashListener.onInterstitialAdVisible();
    }

    /**
     * Init, load and show failures go to three distinct listener methods, so choosing the wrong
     * helper reports the error under the wrong stage.
     */
    public static void notifyInterstitialInitFailed(
            InterstitialSmashListener interstitialSmashListener, IronSourceError ironSourceError, Map map) {
        interstitialSmashListener.onInterstitialInitFailed(ironSourceError);
    }

    public static void notifyInterstitialInitSuccess(
            InterstitialSmashListener interstitialSmashListener, Map map) {
        interstitialSmashListener.onInterstitialInitSuccess();
    }

    /**
     * The same error object is handed through, with no mapping or logging here.
     */
    public static void notifyInterstitialAdLoadFailed(
            InterstitialSmashListener interstitialSmashListener, IronSourceError ironSourceError, Map map) {
        interstitialSmashListener.onInterstitialAdLoadFailed(ironSourceError);
    }

    public static void notifyInterstitialAdOpened(
            InterstitialSmashListener interstitialSmashListener, Map map) {
        interstitialSmashListener.onInterstitialAdOpened();
    }

    public static void notifyInterstitialAdClosed(
            InterstitialSmashListener interstitialSmashListener, Map map) {
        interstitialSmashListener.onInterstitialAdClosed();
    }

    /**
     * Show success and show failure are separate calls; neither is derived from the other here.
     */
    public static void notifyInterstitialAdShowSucceeded(
            InterstitialSmashListener interstitialSmashListener, Map map) {
        interstitialSmashListener.onInterstitialAdShowSucceeded();
    }

    public static void notifyInterstitialAdShowFailed(
            InterstitialSmashListener interstitialSmashListener, IronSourceError ironSourceError, Map map) {
        interstitialSmashListener.onInterstitialAdShowFailed(ironSourceError);
    }

    public static void notifyInterstitialAdClicked(
            InterstitialSmashListener interstitialSmashListener, Map map) {
        interstitialSmashListener.onInterstitialAdClicked();
    }
}
