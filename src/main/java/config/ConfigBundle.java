package config;

/**
 * Receives the advertising id once it is known.
 */
public interface ConfigBundle {
    void onAdvertisingId(String advertisingId);
}
