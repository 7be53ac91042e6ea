// Stand-in for Play Games' LeaderboardsClient (com.google.android.gms.games): each leaderboard keeps the one
// player's best score, so it ranks first; the time span and collection asked for make no difference. The
// leaderboards have no icons. The views are intents for the Play Games app.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    private final Map<String, Long> bestScores = new HashMap<>();

    LeaderboardsClient() {
    }

    public static class LeaderboardScores {
        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(LeaderboardScoreBuffer scores) {
            this.scores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        // Scores stay only in this object's memory, unlike the real client, which sends them to
        // Play Games services.
        bestScores.merge(leaderboardId, score, Math::max);
        return Tasks.forResult(new ScoreSubmissionData());
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        return Tasks.forResult(intent);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ALL_LEADERBOARDS"));
    }

    /**
     * maxResults is ignored as well, which changes nothing because the list never holds more than
     * one score.
     */
    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int span, int leaderboardCollection, int maxResults) {
        return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(scores(leaderboardId))));
    }

    public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int span, int leaderboardCollection, int maxResults) {
        return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(scores(leaderboardId))));
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span, int leaderboardCollection) {
        LeaderboardScoreBuffer scores = scores(leaderboardId);
        return Tasks.forResult(new AnnotatedData<>(scores.isEmpty() ? null : scores.get(0)));
    }

    /**
     * A new Leaderboard is returned for any id, and forceReload is ignored; the real client loads
     * that leaderboard's metadata.
     */
    public Task<AnnotatedData<Leaderboard>> loadLeaderboardMetadata(String leaderboardId, boolean forceReload) {
        return Tasks.forResult(new AnnotatedData<>(new Leaderboard()));
    }

    private LeaderboardScoreBuffer scores(String leaderboardId) {
        LeaderboardScoreBuffer scores = new LeaderboardScoreBuffer();
        Long best = bestScores.get(leaderboardId);
        if (best != null) {
            // Rank 1 is fixed because the stub keeps no other player's score.
            scores.add(new LeaderboardScore(1, best));
        }
        return scores;
    }
}
