package core;

/**
 * Reads remote config values from AdManager.getRemoteConfig().
 */
public class ConfigManager {

    /**
     * 0 when the key is unset or not a whole number.
     */
    public static long getLong(String key) {
        try {
            return Long.parseLong(AdManager.getRemoteConfig().getString(key));
        } catch (Exception e) {
            return 0;
        }
    }
}
