package ignite2;

/**
 * The Ignite configuration.
 */
public class IgniteConfig {
}
