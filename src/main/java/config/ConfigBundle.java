package config;

/**
 * Settings handed to an analytics adapter's init; told the advertising id once SdkInfo has it.
 */
public interface ConfigBundle {

    void onAdvertisingId(String advertisingId);
}
