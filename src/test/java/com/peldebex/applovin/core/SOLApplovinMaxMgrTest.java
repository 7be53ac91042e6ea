/*
 * Drives the AppLovin manager from the game's side through SOLJniService and JniService, on the
 * full app and on a bare UnityPlayerActivity host. The first test shows interstitial and rewarded
 * ads and reads their statuses from OnVideoAdReward, then shows and closes a banner and shows two
 * native banners, checking the containers and the views attached to them. The second test checks
 * that a native ad shown in a host without the ad layout is destroyed with no NullPointerException
 * logged from an onDestroy.
 */
package com.peldebex.applovin.core;

import static com.peldebex.ad.AdTestSupport.idle;
import static com.peldebex.ad.AdTestSupport.idleUntil;
import static com.peldebex.ad.AdTestSupport.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.evvitra.base.UnityPlayerActivity;
import com.evvitra.card.angel.Start;
import com.evvitra.service.JniService;
import com.peldebex.ad.SOLAdListener;
import com.peldebex.jni.SOLJniService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import core.SdkTestRunner;
import resources.IdRes;

@RunWith(SdkTestRunner.class)
public class SOLApplovinMaxMgrTest {

    @Test
    public void gameShowsInterstitialRewardedBannerAndNativeBanner() throws Exception {
        ActivityController<? extends Activity> controller = Start.launchAccepted();
        Activity activity = controller.get();
        // Shows are tried only once the SDK reports itself initialized; idleUntil keeps running
        // the main looper while waiting.
        idleUntil(() -> AppLovinSdk.getInstance(activity).isInitialized());

        assertTrue(SOLJniService.checkAd(3, "int_level"));
        SOLJniService.showAd(3, "int_level");
        idle();
        // The JSON form carries type and placement as mType and mCpPlaceId; type 4 with rv_reward
        // shows the rewarded ad.
        SOLJniService.ShowConfigAd("{\"mType\":4,\"mCpPlaceId\":\"rv_reward\"}");
        idle();
        assertTrue(JniService.checkAd(3, "int_level"));
        // The interstitial must be available again after the first show, now through the other
        // entry point, whose two extra arguments are 0.
        JniService.showAd(3, "int_level", 0, 0);
        idle();
        // Status 6 marks a show that went through, one per call in order: interstitial, rewarded,
        // interstitial.
        assertEquals(List.of("3:6", "4:6", "3:6"), sent("OnVideoAdReward"));

        SOLJniService.showAd(2, "banner");
        idle();
        View banner = activity.findViewById(IdRes.banner_ad_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The MaxAdView sits in the inner container, while the outer one is what turns visible or
        // gone.
        assertTrue(((ViewGroup) activity.findViewById(IdRes.banner_ad_container1)).getChildAt(0) instanceof MaxAdView);
        SOLJniService.CloseConfigAd("{\"mType\":2,\"mCpPlaceId\":\"banner\"}");
        idle();
        assertEquals(View.GONE, banner.getVisibility());

        SOLJniService.showAd(8, "native_banner");
        // Types 8 and 9 fill the bottom and top native containers; one idle runs both loads.
        SOLJniService.showAd(9, "native_banner_top");
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.ad_native_banner).getVisibility());
        assertTrue(((ViewGroup) activity.findViewById(IdRes.ad_native_banner1)).getChildAt(0) instanceof MaxNativeAdView);
        assertTrue(((ViewGroup) activity.findViewById(IdRes.native_container_top)).getChildAt(0) instanceof MaxNativeAdView);
        // a destroyed native banner takes its view out, so a later load attaches its new one
        controller.destroy();
        assertEquals(0, ((ViewGroup) activity.findViewById(IdRes.ad_native_banner1)).getChildCount());
    }

    @Test
    public void hostWithoutAdContainersShowsAndDestroysAds() throws Exception {
        // a host activity without the SDK's ad layout: the units skip their view work
        ActivityController<UnityPlayerActivity> host = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Init is called directly because this host does not run the app's start flow.
        SOLApplovinMaxMgr.Init(new SOLAdListener());
        idleUntil(() -> AppLovinSdk.getInstance(host.get()).isInitialized());
        SOLJniService.ShowConfigAd("{\"mType\":5,\"mCpPlaceId\":\"native\",\"mPosX\":10,\"mPosY\":20}");
        idle();
        host.destroy();
        // A failure here shows only as a log under sol_max, so no logged NullPointerException may
        // name an onDestroy frame.
        assertTrue(ShadowLog.getLogsForTag("sol_max").stream().noneMatch(log -> log.msg.startsWith("java.lang.NullPointerException") && log.msg.contains(".onDestroy(")));
    }
}
