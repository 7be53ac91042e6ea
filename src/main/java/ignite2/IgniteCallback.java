package ignite2;

/**
 * Receives the Ignite service's answers.
 */
public interface IgniteCallback {
}
