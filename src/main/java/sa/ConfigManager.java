package sa;

import core.AdManager;

/**
 * Reads remote config values from AdManager.getRemoteConfig().
 */
public class ConfigManager {

    public static String getString(String key) {
        return AdManager.getRemoteConfig().getString(key);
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
