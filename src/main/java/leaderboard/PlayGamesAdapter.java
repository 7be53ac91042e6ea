/*
 * Dispatches GPGames events by mEventAction to the Play Games leaderboards, snapshots and
 * achievements clients, each fetched for the current activity. Every request is asynchronous: a
 * handler reads what it needs from the event or its JSON, starts a Task, and in the completion
 * listener either launches the returned intent through show or replies through answer. Leaderboard
 * ids for queries come from the JNI delegate's mapping, and scores are serialized by scoresJson
 * and scoreJson. An unknown action gets no answer.
 */
package leaderboard;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.peldebex.adapter.AdapterBase;
import com.peldebex.event.SOLEvent;
import com.peldebex.jni.SOLJniBase;
import com.peldebex.service.SOLPushMessageToUnity;
import com.peldebex.util.debug.SOLDebug;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import cb.EventListener;
import core.AdManager;

/**
 * Serves the game's GPGames requests through Play Games. Where a request's JSON names a
 * "callBackName", the game hears back on that method: "true"/"false" for a score, a saved game
 * or an achievement ("conflict" when WriteSnapshot meets another device's save: the game loads the
 * newest and saves its choice with ResolvedSnapshot), the loaded data, scores as JSON
 * ({"rank","score"}), or "" when nothing was found. The views open with request codes 9003
 * achievements, 9004 one leaderboard, 9005 all leaderboards and 9009 saved games, the codes
 * SOLActivityDelegate routes back to this adapter's tag; nothing is read from their results.
 */
public class PlayGamesAdapter extends AdapterBase implements EventListener {
    /**
     * Used as the log tag when a snapshot cannot be read.
     */
    private static final String TAG = "sol_google_play_games";

    @Override
    public void onEvent(SOLEvent event) {
        // The event is recycled when this returns, so its arguments are read here.
        switch (event.mEventAction) {
            // Arguments: 0 leaderboard id, 1 raw score, 2 callback name.
            case "SubmitScore": {
                String callBackName = event.getString(2);
                PlayGames.getLeaderboardsClient(getActivity()).submitScoreImmediate(event.getString(0), event.getLong(1))
                        .addOnCompleteListener(task -> answer(callBackName, String.valueOf(task.isSuccessful())));
                break;
            }
            // Argument 0 is the action; argument 1 is a leaderboard id string or a JSON request,
            // depending on that action.
            case "LeaderboardScores":
                onLeaderboardScores(event.getString(0), event.getObject(1));
                break;
            // Argument 1 must be a JSONObject for every action except ShowSavedGamesUI, which does
            // not read it.
            case "GPSavedGames":
                onSavedGames(event.getString(0), (JSONObject) event.getObject(1));
                break;
            // Argument 0 is a JSONObject or null.
            case "Achievement":
                onAchievement((JSONObject) event.getObject(0));
                break;
        }
    }

    /**
     * The two show actions return before arg is cast to JSONObject, since for them arg is a plain
     * id or not used.
     */
    private void onLeaderboardScores(String action, Object arg) {
        LeaderboardsClient client = PlayGames.getLeaderboardsClient(getActivity());
        if ("showAllLeaderboards".equals(action)) {
            client.getAllLeaderboardsIntent().addOnCompleteListener(task -> show(task, 9005));
            return;
        }
        if ("showLeaderboard".equals(action)) {
            client.getLeaderboardIntent((String) arg).addOnCompleteListener(task -> show(task, 9004));
            return;
        }
        JSONObject json = (JSONObject) arg;
        // The same rule as SOLJniService's SubmitScore: the delegate maps "type_int" to the id.
        String id = SOLJniBase.getDelegate() != null ? SOLJniBase.getDelegate().getLeaderBoardId(json.optInt("type_int")) : "";
        String callBackName = json.optString("callBackName");
        // Every query uses the all-time, public variant of the board.
        int span = LeaderboardVariant.TIME_SPAN_ALL_TIME;
        int collection = LeaderboardVariant.COLLECTION_PUBLIC;
        // With no delegate the id is empty, and the query is still sent. An unknown action falls
        // through without any answer.
        switch (action) {
            case "loadTopScores":
                // Asks for at most 25 entries, answered as a JSON array of rank and score objects.
                client.loadTopScores(id, span, collection, 25).addOnCompleteListener(task ->
                        answer(callBackName, task.isSuccessful() ? scoresJson(task.getResult().get().getScores()) : ""));
                break;
            case "loadPlayerCenteredScores":
                client.loadPlayerCenteredScores(id, span, collection, 25).addOnCompleteListener(task ->
                        answer(callBackName, task.isSuccessful() ? scoresJson(task.getResult().get().getScores()) : ""));
                break;
            case "loadCurrentPlayerScore":
                client.loadCurrentPlayerLeaderboardScore(id, span, collection).addOnCompleteListener(task -> {
                    // A successful load may still yield no score; both that case and a failure
                    // answer an empty string.
                    LeaderboardScore score = task.isSuccessful() ? task.getResult().get() : null;
                    answer(callBackName, score != null ? scoreJson(score).toString() : "");
                });
                break;
            case "getLeaderboardPlayIcon":
                client.loadLeaderboardMetadata(id, false).addOnCompleteListener(task -> {
                    // A board with no icon URI also answers an empty string.
                    Uri icon = task.isSuccessful() ? task.getResult().get().getIconImageUri() : null;
                    answer(callBackName, icon != null ? icon.toString() : "");
                });
                break;
        }
    }

    /**
     * WriteSnapshot, ResolvedSnapshot and LoadSnapshot take {"name","data","callBackName"}.
     */
    private void onSavedGames(String action, JSONObject json) {
        SnapshotsClient client = PlayGames.getSnapshotsClient(getActivity());
        if ("ShowSavedGamesUI".equals(action)) {
            // Lists every saved game, with the add and delete buttons enabled.
            client.getSelectSnapshotIntent("Saved games", true, true, SnapshotsClient.DISPLAY_LIMIT_NONE)
                    .addOnCompleteListener(task -> show(task, 9009));
            return;
        }
        String name = json.optString("name");
        String callBackName = json.optString("callBackName");
        if ("LoadSnapshot".equals(action)) {
            // Opened without creating the snapshot and under the most-recently-modified policy, so
            // the SDK settles conflicts itself and getData is read directly.
            client.open(name, false, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED).addOnCompleteListener(task -> {
                // Stays empty on failure or on a read error, so the game gets an empty string in
                // both cases.
                String data = "";
                if (task.isSuccessful()) {
                    try {
                        data = new String(task.getResult().getData().getSnapshotContents().readFully(), StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        SOLDebug.LogE(TAG, e);
                    }
                }
                answer(callBackName, data);
            });
            return;
        }
        // WriteSnapshot uses manual resolution, so a conflicting save comes back as a conflict;
        // ResolvedSnapshot, or any other action, lets the SDK keep the most recently modified
        // version and then writes over it.
        int policy = "WriteSnapshot".equals(action) ? SnapshotsClient.RESOLUTION_POLICY_MANUAL
                : SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED;
        // A missing data field writes zero bytes, since optString returns an empty string.
        byte[] data = json.optString("data").getBytes(StandardCharsets.UTF_8);
        // createIfNotFound is true, so the first save under a name creates the snapshot.
        client.open(name, true, policy).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                answer(callBackName, "false");
            } else if (task.getResult().isConflict()) {
                answer(callBackName, "conflict");
            } else {
                Snapshot snapshot = task.getResult().getData();
                // The contents are replaced and then committed with unchanged metadata; the answer
                // reports the commit, not the open.
                snapshot.getSnapshotContents().writeBytes(data);
                client.commitAndClose(snapshot, SnapshotMetadataChange.EMPTY_CHANGE)
                        .addOnCompleteListener(done -> answer(callBackName, String.valueOf(done.isSuccessful())));
            }
        });
    }

    /**
     * {"id","callBackName"} unlocks that achievement; an empty request shows the achievements.
     */
    private void onAchievement(JSONObject json) {
        AchievementsClient client = PlayGames.getAchievementsClient(getActivity());
        // Checked before any field is read, since null here is the request to show the
        // achievements.
        if (json == null) {
            client.getAchievementsIntent().addOnCompleteListener(task -> show(task, 9003));
            return;
        }
        String callBackName = json.optString("callBackName");
        client.unlockImmediate(json.optString("id"))
                .addOnCompleteListener(task -> answer(callBackName, String.valueOf(task.isSuccessful())));
    }

    /**
     * Only a successful task opens its view; a failed one ends without any answer to the game.
     */
    private static void show(Task<Intent> task, int requestCode) {
        if (task.isSuccessful()) {
            AdManager.getActivityInitializer().launchIntent(task.getResult(), true, requestCode);
        }
    }

    /**
     * Builds the array in buffer order, e.g. [{"rank":1,"score":500},{"rank":2,"score":420}].
     */
    private static String scoresJson(LeaderboardScoreBuffer scores) {
        JSONArray array = new JSONArray();
        for (LeaderboardScore score : scores) {
            array.put(scoreJson(score));
        }
        return array.toString();
    }

    private static JSONObject scoreJson(LeaderboardScore score) {
        // Rank and raw score are longs, boxed into the map, e.g. {"rank":3,"score":1200}.
        return new JSONObject(Map.of("rank", score.getRank(), "score", score.getRawScore()));
    }

    /**
     * A null or empty callback name, which optString gives for a missing key, means no reply is
     * sent.
     */
    private static void answer(String callBackName, String result) {
        if (!TextUtils.isEmpty(callBackName)) {
            SOLPushMessageToUnity.sendMessage(callBackName, result);
        }
    }
}
