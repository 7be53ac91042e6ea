package player;

/**
 * A media player.
 */
public interface Player {

    /** Receives player events. */
    interface Listener {
    }

    /** The commands a player can run. */
    final class Commands {
    }
}
