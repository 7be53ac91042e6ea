// Stand-in for Play Games' LeaderboardScoreBuffer (com.google.android.gms.games.leaderboard): the scores loaded.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public final class LeaderboardScoreBuffer extends ArrayList<LeaderboardScore> {
}
