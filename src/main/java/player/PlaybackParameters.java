/*
 * Declares a final class that holds no state and defines no behaviour; it cannot be extended.
 */
package player;

public final class PlaybackParameters {
}
