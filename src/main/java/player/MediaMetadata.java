/*
 * Declares a final class without fields or methods, which no other class can extend.
 */
package player;

public final class MediaMetadata {
}
