/*
 * Declares an empty final class with no fields or methods.
 */
package decoder;

public final class DecoderCounters {
}
