/*
 * Checks GoogleConsentManager through the app's Start launch. In a German locale the consent form
 * appears after the terms dialog, and the sol_ad adapter is added only once the form is answered.
 * Elsewhere no form appears, and the status, analytics events and show requests follow the
 * not-required path. A reset refreshes consent about a minute later. A release with no earlier
 * request leaves the manager disabled.
 */
package consent;

import static com.peldebex.ad.AdTestSupport.idle;
import static com.peldebex.ad.AdTestSupport.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.evvitra.card.angel.Start;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.peldebex.jni.SOLJniService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.PreferenceStore;
import core.AdManager;
import core.SdkTestRunner;
import resources.IdRes;

@RunWith(SdkTestRunner.class)
public class GoogleConsentManagerTest {

    /**
     * The de-rDE qualifier gives the German locale that puts the device in the area needing a
     * form.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEeaTheFormAsksAfterTheTermsAndItsAnswerStartsTheSdk() throws Exception {
        Activity activity = Start.launch().get();
        // Accepting the terms starts the consent request, and running the looper brings up the
        // form.
        activity.findViewById(IdRes.btnAccept).performClick();
        Start.runLooper();
        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertFalse(AdManager.getAdapterManager().getAdapters().containsKey("sol_ad"));

        // The positive answer stores a consent string of eleven ones under IABTCF_PurposeConsents.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Start.runLooper();

        assertEquals("11111111111", PreferenceManager.getDefaultSharedPreferences(activity).getString("IABTCF_PurposeConsents", ""));
        // the form's result and the status reach analytics once it has started
        assertEquals("show_success", lastReported("cmp_pop_show", "result"));
        assertEquals("obtained", lastReported("cmp_pop_status", "action"));
        assertEquals("Obtained", SOLJniService.customMethodByString("CMPPolicy", "consentStatus"));
        assertTrue(AdManager.getAdapterManager().getAdapters().containsKey("sol_ad"));
    }

    @Test
    public void elsewhereNoFormIsNeededAndAShowWaitsForTheConsentCheck() throws Exception {
        // launchAccepted starts with the terms already accepted, so the consent check runs without
        // the dialog.
        Activity activity = Start.launchAccepted().get();
        assertEquals("first_flow", PreferenceStore.getString("cmp_pop_source"));
        assertEquals("not_required", lastReported("cmp_pop_status", "action"));
        assertEquals("not_request", lastReported("cmp_pop_show", "result"));
        // Here the bridge reports "0", whereas after a form it reports "Obtained".
        assertEquals("0", SOLJniService.customMethodByString("CMPPolicy", "consentStatus"));

        GoogleConsentManager cmp = GoogleConsentManager.getInstance();
        SOLJniService.customMethod("CMPPolicy", "reset");
        // a request made before the coming refresh is answered at once
        List<Integer> codes = new ArrayList<>();
        cmp.loadAd(activity, 1, (code, msg) -> codes.add(code));
        idle();
        assertEquals(List.of(0), codes);
        // the reset refreshes the consent info a minute later, without a form
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(cmp.getLoaded());

        // This show must wait for the consent check before the reward is sent, and the check sets
        // loaded again.
        SOLJniService.showAd(4, "rv_reward");
        idle();

        assertTrue(cmp.getLoaded());
        assertEquals(List.of("4:6"), sent("OnVideoAdReward"));
    }

    @Test
    public void aResetBeforeAnyRequestLeavesNothingToRefresh() throws Exception {
        Start.launch();
        // release is called before any consent request, so the delayed refresh has nothing to
        // repeat.
        GoogleConsentManager.getInstance().release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(GoogleConsentManager.getInstance().getEnabled());
    }

    /**
     * eventNames and eventParams are parallel lists, so the bundle at the index of the last
     * matching name belongs to that event.
     */
    private static String lastReported(String event, String param) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(null);
        return analytics.eventParams.get(analytics.eventNames.lastIndexOf(event)).getString(param);
    }
}
