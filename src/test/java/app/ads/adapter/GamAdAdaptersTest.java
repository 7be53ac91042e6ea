/*
 * Drives the interstitial, rewarded and native mediation adapters with load callbacks from one
 * MediationCalls, and checks the ordered list of callback names and arguments they record. The
 * full-screen test shows that only an Activity can show an ad and that an ad shows only once. The
 * native test shows the native ad being mapped and a configuration without a placement failing its
 * load.
 */
package app.ads.adapter;

import static com.peldebex.ad.AdTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class GamAdAdaptersTest {
    private final MediationCalls calls = new MediationCalls();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void fullScreenAdsLoadAndShowOnceOnAnActivity() {
        InterstitialAdAdapter interstitial = new InterstitialAdAdapter(new MediationInterstitialAdConfiguration(
                activity, MediationCalls.placement("gam-int"), null), calls.loadCallback(MediationInterstitialAdCallback.class));
        interstitial.loadAd();
        idle();
        // Showing with an application context records nothing, since the expected list has no
        // entry between onSuccess and onAdOpened.
        interstitial.showAd(activity.getApplicationContext());
        interstitial.showAd(activity);
        idle();
        // A second show after the ad has closed records nothing, so each loaded ad opens once.
        interstitial.showAd(activity);
        idle();
        // onSuccess is followed by the adapter itself, the object handed to the load callback, and
        // then the open, impression and close of a single show.
        assertEquals(Arrays.asList("onSuccess", interstitial, "onAdOpened", "reportAdImpression", "onAdClosed"), calls);

        // Clearing the list lets the rewarded sequence be checked from its first entry.
        calls.clear();
        RewardedAdAdapter rewarded = new RewardedAdAdapter(new MediationRewardedAdConfiguration(
                activity, MediationCalls.placement("gam-rv"), null), calls.loadCallback(MediationRewardedAdCallback.class));
        rewarded.loadRewardedAd();
        idle();
        rewarded.showAd(activity);
        idle();
        // The reward arrives as RewardItem.DEFAULT_REWARD, between the impression and the close.
        assertEquals(Arrays.asList("onSuccess", rewarded, "onAdOpened", "reportAdImpression",
                "onUserEarnedReward", RewardItem.DEFAULT_REWARD, "onAdClosed"), calls);
    }

    @Test
    public void nativeAdIsMappedAndAMissingPlacementFails() {
        new NativeAdAdapter(new MediationNativeAdConfiguration(activity, MediationCalls.placement("gam-native"), null, null),
                calls.loadCallback(MediationNativeAdCallback.class)).loadNativeAd();
        // An empty Bundle gives the adapter no placement, so this load ends in onFailure.
        new InterstitialAdAdapter(new MediationInterstitialAdConfiguration(activity, new Bundle(), null),
                calls.loadCallback(MediationInterstitialAdCallback.class)).loadAd();
        idle();

        // Entries from the two adapters interleave: the native success and its NativeAdMapper,
        // then the interstitial's failure with AdError code 1, then the native impression.
        assertEquals("onSuccess", calls.get(0));
        assertTrue(calls.get(1) instanceof NativeAdMapper);
        assertEquals("onFailure", calls.get(2));
        assertEquals(1, ((AdError) calls.get(3)).getCode());
        assertEquals("reportAdImpression", calls.get(4));
    }
}
