package app.ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class GamAdAdaptersTest {
    private final List<Object> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Records every call; onSuccess records the ad and returns a recording callbackType. */
    private MediationAdLoadCallback loadCallback(Class<?> callbackType) {
        Object adCallback = Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[]{callbackType},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        return (MediationAdLoadCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MediationAdLoadCallback.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    calls.add(args[0]);
                    return adCallback;
                });
    }

    private static Bundle placement(String id) {
        Bundle params = new Bundle();
        params.putString("parameter", id);
        return params;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullScreenAdsLoadAndShowOnceOnAnActivity() {
        InterstitialAdAdapter interstitial = new InterstitialAdAdapter(new MediationInterstitialAdConfiguration(
                activity, placement("gam-int"), null), loadCallback(MediationInterstitialAdCallback.class));
        interstitial.loadAd();
        idle();
        interstitial.showAd(activity.getApplicationContext());
        interstitial.showAd(activity);
        idle();
        interstitial.showAd(activity);
        idle();
        assertEquals(Arrays.asList("onSuccess", interstitial, "onAdOpened", "reportAdImpression", "onAdClosed"), calls);

        calls.clear();
        RewardedAdAdapter rewarded = new RewardedAdAdapter(new MediationRewardedAdConfiguration(
                activity, placement("gam-rv"), null), loadCallback(MediationRewardedAdCallback.class));
        rewarded.loadRewardedAd();
        idle();
        rewarded.showAd(activity);
        idle();
        assertEquals(Arrays.asList("onSuccess", rewarded, "onAdOpened", "reportAdImpression",
                "onUserEarnedReward", "onAdClosed"), calls);
    }

    @Test
    public void nativeAdIsMappedAndAMissingPlacementFails() {
        new NativeAdAdapter(new MediationNativeAdConfiguration(activity, placement("gam-native"), null, null),
                loadCallback(MediationNativeAdCallback.class)).loadNativeAd();
        new InterstitialAdAdapter(new MediationInterstitialAdConfiguration(activity, new Bundle(), null),
                loadCallback(MediationInterstitialAdCallback.class)).loadAd();
        idle();

        assertEquals("onSuccess", calls.get(0));
        assertTrue(calls.get(1) instanceof NativeAdMapper);
        assertEquals("onFailure", calls.get(2));
        assertEquals(1, ((AdError) calls.get(3)).getCode());
        assertEquals("reportAdImpression", calls.get(4));
    }
}
