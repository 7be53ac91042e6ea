package leaderboard;

import cb.EventTrack;
import core.AdManager;

/**
 * Starts the Play Games module: registers it as "sol_google_play_games" and subscribes it to the
 * GPGames track.
 */
public class LeaderboardInit {
    private static final PlayGamesAdapter adapter = new PlayGamesAdapter();

    public static void Init() {
        AdManager.adapters().addAdapters("sol_google_play_games", adapter);
        AdManager.eventBus().subscribe(EventTrack.GPGames, adapter);
    }
}
