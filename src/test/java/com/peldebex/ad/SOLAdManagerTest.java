/*
 * Checks that the limits in pushed remote config decide whether an ad is shown, reading each
 * result back as "type:status" from the game's OnVideoAdReward messages. Three placements are set:
 * an interstitial switched off, an interstitial with a total of 1, and a rewarded one with a
 * CdTime of 600.
 */
package com.peldebex.ad;

import static com.peldebex.ad.AdTestSupport.idle;
import static com.peldebex.ad.AdTestSupport.idleUntil;
import static com.peldebex.ad.AdTestSupport.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.evvitra.card.angel.Start;
import com.peldebex.jni.SOLJniService;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import core.AdManager;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLAdManagerTest {

    @Test
    public void remoteLimitsRefuseShowsAndReportThemFailed() throws Exception {
        Activity activity = Start.launchAccepted().get();
        // Waits for the AppLovin SDK so each refusal comes from the config limits, not from an SDK
        // still starting.
        idleUntil(() -> AppLovinSdk.getInstance(activity).isInitialized());
        SOLJniService.onPushRemoteConfigData("{"
                + "\"ad_int_off\":{\"CpPlaceId\":\"int_off\",\"AdType\":3,\"AdIdx\":\"1\",\"Status\":0,\"Total\":9999},"
                + "\"ad_int_once\":{\"CpPlaceId\":\"int_once\",\"AdType\":3,\"AdIdx\":\"1\",\"Status\":1,\"Total\":1},"
                + "\"ad_rv_cd\":{\"CpPlaceId\":\"rv_cd\",\"AdType\":4,\"AdIdx\":\"1\",\"Status\":1,\"Total\":9999,\"CdTime\":600}}");

        // int_once twice: the first show uses up its total of 1, so the second is refused.
        for (String place : new String[]{"int_off", "int_once", "int_once"}) {
            SOLJniService.showAd(3, place);
            idle();
        }
        // Two rewarded shows back to back: the second falls inside the 600 cooldown.
        for (int i = 0; i < 2; i++) {
            SOLJniService.showAd(4, "rv_cd");
            idle();
        }

        // switched off, then shown once and past its total; shown, then in its cooldown: failed (7)
        assertEquals(List.of("3:7", "3:6", "3:7", "4:6", "4:7"), sent("OnVideoAdReward"));
        // checkAd agrees with the refused show for the switched-off placement.
        assertFalse(SOLJniService.checkAd(3, "int_off"));

        // the empty placement setAllData adds has an empty config: switched off, not a crash
        AdManager.getAdService().setAllData();
        assertFalse(SOLJniService.checkAd(3, ""));
    }
}
