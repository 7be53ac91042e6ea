package provider;

/**
 * Provides ads.
 */
public interface AdProvider {
}
