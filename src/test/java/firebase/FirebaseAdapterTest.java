/*
 * Checks what FirebaseAdapter sends to Firebase Analytics: bridge events with typed parameters,
 * filtered track types, user properties, consent taken from the TCF purpose string, and ad revenue
 * events. setUp starts the adapter and empties the recorded lists, so each test finds its own
 * events by index.
 */
package firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;
import com.peldebex.ad.data.SOLAdInfo;
import com.peldebex.jni.SOLJniService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import constants.AdEventNames;
import core.AdManager;
import core.EventReporter;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class FirebaseAdapterTest {
    private FirebaseAnalytics analytics;

    @Before
    public void setUp() {
        FirebaseAdapter.start(0, null);
        analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        analytics.eventNames.clear();
        analytics.eventParams.clear();
    }

    @Test
    public void gameEventsReachFirebaseAnalytics() throws Exception {
        SOLJniService.onEventCount("level_end", "{\"score_int\":\"5\",\"mode\":\"easy\"}");
        for (int type : new int[]{1, 2, 5, 6, 7}) {
            SOLJniService.onTrack("track_" + type, "{\"track_type\":" + type + ",\"coins\":3}");
        }
        SOLJniService.onEventUserProperty("tier", "gold");
        EventReporter.report("store_open", "shop", 0, "", Collections.singletonMap("gems_int", null));

        Bundle count = analytics.eventParams.get(analytics.eventNames.indexOf("level_end"));
        // The _int suffix is dropped from score_int and the string "5" is stored as the int 5.
        assertEquals(5, count.getInt("score"));
        assertEquals("easy", count.getString("mode"));
        assertEquals(3, analytics.eventParams.get(analytics.eventNames.indexOf("track_1")).getInt("coins"));
        assertEquals(3, analytics.eventParams.get(analytics.eventNames.indexOf("track_7")).getInt("coins"));
        // Only types 1 and 7 are logged; 2, 5 and 6 are not.
        assertFalse(analytics.eventNames.contains("track_2"));
        assertFalse(analytics.eventNames.contains("track_5"));
        assertFalse(analytics.eventNames.contains("track_6"));
        assertEquals("gold", analytics.userProperties.get("tier"));
        // A null value is logged as an empty string under the unchanged key gems_int, with no int
        // conversion.
        assertEquals("", analytics.eventParams.get(analytics.eventNames.indexOf("store_open")).getString("gems_int"));
    }

    @Test
    public void consentFollowsTheTcfPurposes() {
        // commit writes synchronously, so updateConsent reads the new string.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("IABTCF_PurposeConsents", "1000001000").commit();

        AdManager.getConsentHandler().updateConsent();

        // With purposes 1 and 7 set (the first and seventh characters), ad storage and ad user
        // data are granted, while ad personalization and analytics storage are denied.
        assertEquals(ConsentStatus.GRANTED, analytics.consent.get(ConsentType.AD_STORAGE));
        assertEquals(ConsentStatus.GRANTED, analytics.consent.get(ConsentType.AD_USER_DATA));
        assertEquals(ConsentStatus.DENIED, analytics.consent.get(ConsentType.AD_PERSONALIZATION));
        assertEquals(ConsentStatus.DENIED, analytics.consent.get(ConsentType.ANALYTICS_STORAGE));
    }

    @Test
    public void adImpressionsAreLoggedAndRevenueIsReportedFromOneCent() {
        // One info object is reported twice: as AppLovin at 0.004, then as AdMob at 0.007.
        SOLAdInfo info = SOLAdInfo.Create();
        info.mAdPlatform = "AppLovin";
        info.mRevenue = 0.004;
        AdManager.getRevenueReporter().reportRevenue(info);
        info.mAdPlatform = "admob";
        info.mRevenue = 0.007;
        AdManager.getRevenueReporter().reportRevenue(info);

        // an AdMob impression is no ad_impression; revenue waits until the total reaches 0.01
        assertEquals(Arrays.asList(FirebaseAnalytics.Event.AD_IMPRESSION, AdEventNames.ADJUST_AD_REVENUE,
                AdEventNames.ADJUST_AD_REVENUE, AdEventNames.AD_REVENUE), analytics.eventNames);
        // Index 3 is ad_revenue, logged only when the running total 0.004 + 0.007 = 0.011 reached
        // 0.01; the total is its value.
        assertEquals(0.011, analytics.eventParams.get(3).getDouble(FirebaseAnalytics.Param.VALUE), 1e-6);
    }
}
