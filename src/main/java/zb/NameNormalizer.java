package zb;

/**
 * Normalizes a log tag before SOLDebug compares it with "VERBOSE" and the package name; the tag is
 * taken as it is.
 */
public abstract class NameNormalizer {

    public static String normalize(String name) {
        return name;
    }
}
