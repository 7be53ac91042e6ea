/*
 * Checks that the static forwarders for banner, interstitial and rewarded-video callbacks each
 * call the matching IronSource smash-listener method with their leading arguments and drop the
 * trailing map. The recorders from one shared MediationCalls add entries to a single list in call
 * order: the method name first, then its non-map arguments.
 */
package ad.callbacks;

import static org.junit.Assert.assertEquals;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import app.ads.adapter.MediationCalls;

public class AdCallbacksTest {
    private final MediationCalls calls = new MediationCalls();

    @Test
    public void eachForwarderCallsItsListenerMethodWithoutTheMap() {
        IronSourceError error = new IronSourceError();

        // The map arguments vary between an empty map and null to show that neither reaches the
        // listener.
        BannerCallbacks.notifyBannerAdLoadFailed(calls.recorder(BannerSmashListener.class), error, Collections.emptyMap());
        InterstitialCallbacks.notifyInterstitialAdShowFailed(calls.recorder(InterstitialSmashListener.class), error, null);
        InterstitialCallbacks.notifyInterstitialAdReady(calls.recorder(InterstitialSmashListener.class), null);
        RewardedVideoCallbacks.notifyRewardedVideoAvailabilityChanged(calls.recorder(RewardedVideoSmashListener.class), false, null);
        RewardedVideoCallbacks.notifyRewardedVideoAdRewarded(calls.recorder(RewardedVideoSmashListener.class), null);

        // Calls without arguments, such as onInterstitialAdReady, add only their name, while the
        // failure and availability calls add the error or the boolean after it.
        assertEquals(Arrays.asList("onBannerAdLoadFailed", error, "onInterstitialAdShowFailed", error,
                "onInterstitialAdReady", "onRewardedVideoAvailabilityChanged", false,
                "onRewardedVideoAdRewarded"), calls);
    }
}
