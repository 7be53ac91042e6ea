package consent;

import static com.peldebex.ad.AdTestSupport.idle;
import static com.peldebex.ad.AdTestSupport.idleUntil;
import static com.peldebex.ad.AdTestSupport.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.sdk.AppLovinSdk;
import com.evvitra.base.SolitaireBaseActivity;
import com.peldebex.ad.AdTestSupport;
import com.peldebex.applovin.core.SOLApplovinMaxMgr;
import com.peldebex.jni.SOLJniService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.util.PreferenceStore;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class GoogleConsentManagerTest {

    @Test
    public void consentIsAskedAndItsAnswerStored() {
        SolitaireBaseActivity activity = Robolectric.buildActivity(SolitaireBaseActivity.class).setup().get();
        GoogleConsentManager cmp = GoogleConsentManager.getInstance();
        List<Integer> codes = new ArrayList<>();

        cmp.loadAd(activity, 0, (code, msg) -> codes.add(code));
        idle();

        // info updated (0), then ads can be requested (3); the prefs FirebaseAdapter reports
        assertEquals(List.of(0, 3), codes);
        assertEquals("first_flow", PreferenceStore.getString("cmp_pop_source"));
        assertEquals("not_required", PreferenceStore.getString("cmp_pop_status"));
        assertEquals("not_request", PreferenceStore.getString("cmp_pop_show"));
        assertEquals("0", SOLJniService.customMethodByString("CMPPolicy", "consentStatus"));
        SOLJniService.customMethod("CMPPolicy", "reset");
        assertFalse(cmp.getLoaded());
    }

    @Test
    public void aShowWaitsForTheConsentForm() throws Exception {
        SolitaireBaseActivity activity = Robolectric.buildActivity(SolitaireBaseActivity.class).setup().get();
        GoogleConsentManager cmp = GoogleConsentManager.getInstance();
        SOLJniService.customMethod("CMPPolicy", "request");
        idle();
        SOLApplovinMaxMgr.Init(AdTestSupport.toGame());
        idleUntil(() -> AppLovinSdk.getInstance(activity).isInitialized());
        assertFalse(cmp.getLoaded());
        assertEquals("", PreferenceStore.getString("cmp_pop_show"));

        SOLJniService.showAd(4, "rv_reward");
        idle();

        assertTrue(cmp.getLoaded());
        assertEquals("not_request", PreferenceStore.getString("cmp_pop_show"));
        assertEquals(List.of("4:6"), sent("OnVideoAdReward"));
    }
}
