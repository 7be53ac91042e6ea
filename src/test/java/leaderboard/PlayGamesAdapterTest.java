/*
 * Sends leaderboard, snapshot and achievement requests through SOLJniService.customMethod with
 * JSON arguments and checks the answers: Unity messages named Platform. plus each request's
 * callBackName, and the activity started to show all leaderboards.
 */
package leaderboard;

import static com.peldebex.ad.AdTestSupport.idle;
import static com.peldebex.ad.AdTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvitra.base.SolitaireBaseActivity;
import com.peldebex.jni.SOLJniService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class PlayGamesAdapterTest {

    @Test
    public void gameRequestsGoThroughPlayGamesAndHearBack() {
        SolitaireBaseActivity activity = Robolectric.buildActivity(SolitaireBaseActivity.class).setup().get();
        LeaderboardInit.Init();

        SOLJniService.customMethod("SubmitScore", "{\"type_int\":1,\"score_long\":1200,\"callBackName\":\"OnScore\"}");
        SOLJniService.customMethod("LoadTopScores", "{\"type_int\":1,\"callBackName\":\"OnTop\"}");
        SOLJniService.customMethod("LeaderboardScores", "");
        SOLJniService.customMethod("WriteSnapshot", "{\"name\":\"slot1\",\"data\":\"deal 7\",\"callBackName\":\"OnSaved\"}");
        SOLJniService.customMethod("Achievement", "{\"id\":\"first_win\",\"callBackName\":\"OnUnlocked\"}");
        // This idle() lets WriteSnapshot finish before LoadSnapshot asks for the same slot1, so
        // the load can read back "deal 7".
        idle();
        SOLJniService.customMethod("LoadSnapshot", "{\"name\":\"slot1\",\"callBackName\":\"OnLoaded\"}");
        idle();

        // LeaderboardScores names no callback; its only checked effect is this intent started for
        // a result on the activity built above.
        assertEquals("com.google.android.gms.games.SHOW_ALL_LEADERBOARDS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        List<String> sent = logs("Unity");
        assertTrue(sent.toString(), sent.containsAll(Arrays.asList("Platform.OnScore(true)", "Platform.OnSaved(true)",
                "Platform.OnUnlocked(true)", "Platform.OnLoaded(deal 7)")));
        // OnTop carries a JSON array, so only its opening and the submitted score of 1200 are
        // matched, not the exact text.
        assertTrue(sent.toString(), sent.stream().anyMatch(m -> m.startsWith("Platform.OnTop([") && m.contains("\"score\":1200")));
    }
}
