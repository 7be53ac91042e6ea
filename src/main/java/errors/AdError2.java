package errors;

/**
 * An ad network error.
 */
public class AdError2 {
}
