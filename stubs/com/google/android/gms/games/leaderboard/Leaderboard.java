// Stand-in for Play Games' Leaderboard (com.google.android.gms.games.leaderboard): the stand-in's leaderboards
// have no icon.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

public class Leaderboard {
    public Uri getIconImageUri() {
        return null;
    }
}
