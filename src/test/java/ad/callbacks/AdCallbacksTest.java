package ad.callbacks;

import static org.junit.Assert.assertEquals;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AdCallbacksTest {
    private final List<Object> calls = new ArrayList<>();

    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (args != null) {
                calls.addAll(Arrays.asList(args));
            }
            return null;
        }));
    }

    @Test
    public void eachForwarderCallsItsListenerMethodWithoutTheMap() {
        IronSourceError error = new IronSourceError();

        BannerCallbacks.notifyBannerAdLoadFailed(listener(BannerSmashListener.class), error, Collections.emptyMap());
        InterstitialCallbacks.notifyInterstitialAdShowFailed(listener(InterstitialSmashListener.class), error, null);
        InterstitialCallbacks.notifyInterstitialAdReady(listener(InterstitialSmashListener.class), null);
        RewardedVideoCallbacks.notifyRewardedVideoAvailabilityChanged(listener(RewardedVideoSmashListener.class), false, null);
        RewardedVideoCallbacks.notifyRewardedVideoAdRewarded(listener(RewardedVideoSmashListener.class), null);

        assertEquals(Arrays.asList("onBannerAdLoadFailed", error, "onInterstitialAdShowFailed", error,
                "onInterstitialAdReady", "onRewardedVideoAvailabilityChanged", false,
                "onRewardedVideoAdRewarded"), calls);
    }
}
