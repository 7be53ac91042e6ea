/*
 * Declares a final class with no members, so instances carry no data; it cannot be subclassed.
 */
package player;

public final class MediaItem {
}
