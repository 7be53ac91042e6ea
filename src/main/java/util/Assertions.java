/*
 * Static null and state checks that throw unchecked exceptions with no message.
 */
package util;

/**
 * Checks that fail fast.
 */
public final class Assertions {

    private Assertions() {
    }

    /**
     * Returns its argument, so a check can wrap an expression where it is used.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
