/*
 * Drives the VallaNia mediation adapters through the AdMob mediation interfaces, with
 * MediationCalls recording each callback name and its arguments in one ordered list. The init test
 * feeds the app key through the package metadata. The rewarded and native tests build loaders from
 * a placement bundle and a recording load callback, run the main looper with idle, then compare
 * the whole list. The native test also checks the adapter's reports logged under the VallaNiaAds
 * tag.
 */
package com.dravivan.sdk.mediation.admob;

import static com.peldebex.ad.AdTestSupport.idle;
import static com.peldebex.ad.AdTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dravivan.sdk.core.InitCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vallania.sdk.flow.model.ComponentError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import core.SdkTestRunner;
import app.ads.adapter.MediationCalls;

@RunWith(SdkTestRunner.class)
public class VallaNiaAdmobTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MediationCalls calls = new MediationCalls();

    /**
     * Both outcomes go into the same calls list, so the order of failures and successes across
     * several inits can be asserted in one comparison.
     */
    private void init() {
        VallaNiaInitManager.getInstance().init(context, new InitCallback() {
            @Override
            public void onSuccess() {
                calls.add("init ok");
            }

            @Override
            public void onError(ComponentError error) {
                calls.add("init failed");
            }
        });
    }

    @Test
    public void initNeedsTheAppKeyAndSucceedsOnce() {
        Bundle metaData = new Bundle();
        // The metadata bundle is installed empty and filled later, so the first init runs with no
        // app key and fails, and the next one runs with key-1.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        init();
        idle();
        metaData.putString("dravivan_app_key", "key-1");
        init();
        idle();
        // No idle after this third init: its success must already be in the list, since init has
        // succeeded once before.
        init();

        assertEquals(Arrays.asList("init failed", "init ok", "init ok"), calls);
    }

    @Test
    public void rewardedLoadsAndShowsThroughAdmob() {
        RewardedAdLoader loader = new RewardedAdLoader(new MediationRewardedAdConfiguration(
                context, MediationCalls.placement("dv-rv"), null), calls.loadCallback(MediationRewardedAdCallback.class));
        loader.loadAd();
        idle();
        loader.showAd(context);
        idle();

        // onSuccess is answered with the loader itself as the ad; the show then reports open,
        // impression, video start and complete, the default reward item and close, in this order.
        assertEquals(Arrays.asList("onSuccess", loader, "onAdOpened", "reportAdImpression", "onVideoStart",
                "onVideoComplete", "onUserEarnedReward", RewardItem.DEFAULT_REWARD, "onAdClosed"), calls);
    }

    @Test
    public void nativeEventsReachAdmobAndAreReportedAsNative() {
        new NativeAdLoader(new MediationNativeAdConfiguration(context, MediationCalls.placement("dv-native"), null, null),
                calls.loadCallback(MediationNativeAdCallback.class)).loadAd();
        idle();
        // Index 0 is the name onSuccess and index 1 its argument, the mapper the loader handed to
        // the load callback.
        VallaNiaNativeAdMapper mapper = (VallaNiaNativeAdMapper) calls.get(1);
        View view = new View(context);
        mapper.trackViews(view, Collections.emptyMap(), Collections.emptyMap());
        view.performClick();
        // The null view is the case behind the adapter_show_failed report with code 30001 checked
        // below.
        mapper.trackViews(null, Collections.emptyMap(), Collections.emptyMap());

        assertEquals(Arrays.asList("onSuccess", mapper, "reportAdImpression", "reportAdClicked",
                "onAdLeftApplication"), calls);
        List<String> reports = logs("VallaNiaAds");
        // adType=4 is how these reports mark the native format; each must carry the placement id
        // from the bundle.
        assertTrue(reports.contains("adapter_imp: adType=4, unitId=dv-native"));
        assertTrue(reports.contains("adapter_click: adType=4, unitId=dv-native"));
        assertTrue(reports.contains("adapter_show_failed: adType=4, unitId=dv-native, msg=ComponentError{code=30001}"));
    }
}
