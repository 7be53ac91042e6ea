// Stand-in for Play Games Services v2 (com.google.android.gms.games.PlayGames): there are no Play services
// here, so the player counts as signed in and the clients keep this process's scores and saved games in
// memory. Their tasks answer on the main looper.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private static final LeaderboardsClient leaderboardsClient = new LeaderboardsClient();
    private static final SnapshotsClient snapshotsClient = new SnapshotsClient();
    private static final AchievementsClient achievementsClient = new AchievementsClient();

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return leaderboardsClient;
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return snapshotsClient;
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return achievementsClient;
    }
}
