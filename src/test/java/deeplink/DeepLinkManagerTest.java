package deeplink;

import static com.peldebex.ad.AdTestSupport.logs;
import static com.peldebex.ad.AdTestSupport.sentJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson2.JSONObject;
import com.evvitra.card.angel.SolActivity;
import com.evvitra.card.angel.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.util.PreferenceStore;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class DeepLinkManagerTest {

    @Test
    public void aLinkOpensTheAppAndItsLinkPushDataAndANewLinkReachTheGame() {
        // The terms are marked accepted, so the launch goes straight to the game.
        PreferenceStore.putBoolean("SOLTermsPrivacyDialog", true);
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("solitaire://daily?day=3"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .putExtra("google.message_id", "m1").putExtra("reward", "coins");
        // Resolving through the package manager tests the manifest's intent filter, not the
        // activity code.
        String opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        assertEquals(SolActivity.class.getName(), opens);

        ActivityController<SolActivity> controller = Robolectric.buildActivity(SolActivity.class, launch).setup();
        // Running the looper delivers the launch link before the second intent arrives.
        Start.runLooper();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("solitaire://stats")));

        List<JSONObject> links = sentJson("OnDeepLink");
        assertEquals(2, links.size());
        assertEquals("solitaire://daily?day=3", links.get(0).getString("mDeeplink"));
        assertEquals("solitaire://stats", links.get(1).getString("mDeeplink"));
        // With the message id extra present, the reward extra shows up in a
        // Platform.OnNotificationData call logged for Unity.
        assertTrue(logs("Unity").stream().anyMatch(m -> m.startsWith("Platform.OnNotificationData(") && m.contains("coins")));
    }
}
