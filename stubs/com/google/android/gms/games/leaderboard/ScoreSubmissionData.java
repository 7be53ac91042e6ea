// Stand-in for Play Games' ScoreSubmissionData (com.google.android.gms.games.leaderboard): the answer to a
// submitted score.
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {
}
