package media.playback;

/**
 * Receives playback events, each stamped with its event time.
 */
public interface PlaybackEventListener {

    /** When an event happened. */
    final class EventTime {
    }
}
