/*
 * Relays banner ad lifecycle events to an ironSource BannerSmashListener. Each static helper calls
 * the listener method of the matching name once, synchronously, on the caller's thread. The class
 * keeps no state, so the helpers can be called in any order. Each one dereferences the listener
 * directly, so the listener must be non-null.
 */
package ad.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;

import java.util.Map;

public abstract class BannerCallbacks {
    /**
     * The view and layout params reach the listener as the same references, with no copy or check.
     */
    public static void notifyBannerAdLoaded(BannerSmashListener bannerSmashListener, View view, FrameLayout.LayoutParams layoutParams, Map map) {
        bannerSmashListener.onBannerAdLoaded(view, layoutParams);
    }

    public static void notifyBannerAdShown(BannerSmashListener bannerSmashListener, Map map) {
        bannerSmashListener.onBannerAdShown();
    }

    /**
     * The error is forwarded unchanged; no logging or mapping happens here.
     */
    public static void notifyBannerAdLoadFailed(BannerSmashListener bannerSmashListener,
            IronSourceError ironSourceError, Map map) {
        bannerSmashListener.onBannerAdLoadFailed(ironSourceError);
    }

    public static void notifyBannerAdClicked(BannerSmashListener bannerSmashListener, Map map) {
        bannerSmashListener.onBannerAdClicked();
    }

    public static void notifyBannerAdScreenPresented(BannerSmashListener bannerSmashListener, Map map) {
        bannerSmashListener.onBannerAdScreenPresented();
    }

    public static void notifyBannerAdScreenDismissed(BannerSmashListener bannerSmashListener, Map map) {
        bannerSmashListener.onBannerAdScreenDismissed();
    }

    public static void notifyBannerAdLeftApplication(BannerSmashListener bannerSmashListener, Map map) {
        bannerSmashListener.onBannerAdLeftApplication();
    }

    public static void notifyBannerInitSuccess(BannerSmashListener bannerSmashListener, Map map) {
        bannerSmashListener.onBannerInitSuccess();
    }

    /**
     * Init failure has its own listener method, kept apart from the load failure above.
     */
    public static void notifyBannerInitFailed(BannerSmashListener bannerSmashListener,
            IronSourceError ironSourceError, Map map) {
        bannerSmashListener.onBannerInitFailed(ironSourceError);
    }
}
