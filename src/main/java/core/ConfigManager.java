package core;

/**
 * Reads remote config values from AdManager.getRemoteConfig().
 */
public class ConfigManager {

    public static String getString(String key) {
        return AdManager.getRemoteConfig().getString(key);
    }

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

    /**
     * 0 when the key is unset or not a number.
     */
    public static double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (Exception e) {
            return 0;
        }
    }
}
