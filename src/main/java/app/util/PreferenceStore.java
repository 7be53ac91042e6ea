/*
 * Static helpers that read and write string, long, int, boolean and float values in one named
 * SharedPreferences file, except getDefaultString, which reads the app's default preferences.
 * Every call gets the application context from AdManager, and getPreferences opens the file named
 * by the config entry lib_save_file_name and caches it for later calls. When no preferences are
 * available, setters do nothing and getters return their default: empty string, 0, false or the
 * given fallback. Writes use apply, so they reach memory at once and disk in the background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import core.AdManager;
import com.peldebex.util.debug.SOLDebug;

public abstract class PreferenceStore {

    /**
     * Set on the first call that finds a non-null context and never reset, so a later change to
     * the configured file name has no effect.
     */
    private static SharedPreferences cachedPreferences;

    public static String getDefaultString(String key) {
        String value = "";

        Context context = AdManager.getAppProvider().getApplication();

        // Opens the default preferences on each call instead of the cached file, so a value stored
        // with putString is not seen here unless the default file holds it too.
        SharedPreferences sharedPreferences = context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            value = sharedPreferences.getString(key, "");
        }
        return value;
    }

    public static void putString(String key, String val) {
        SharedPreferences preferences = PreferenceStore.getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, val);
            editor.apply();
        }
    }

    public static String getString(String key) {
        String value = "";

        SharedPreferences preferences = PreferenceStore.getPreferences();
        if (preferences != null) {
            // As with any SharedPreferences read, a key stored under another type, such as getInt
            // on a value written by putLong, throws ClassCastException.
            value = preferences.getString(key, "");
        }
        return value;
    }

    public static String getStringOr(String key, String def) {
        SharedPreferences preferences = PreferenceStore.getPreferences();
        String value = def;
        if (preferences != null) {
            value = preferences.getString(key, def);
        }
        return value;
    }

    public static void putLong(String key, long val) {
        SharedPreferences preferences = PreferenceStore.getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, val);
            editor.apply();
        }
    }

    /**
     * Returns a boxed Long, and a missing key or missing preferences yields 0.
     */
    public static Long getLong(String key) {
        return PreferenceStore.getLongOr(key, 0);
    }

    public static Long getLongOr(String key, long def) {
        long value = def;

        SharedPreferences preferences = PreferenceStore.getPreferences();
        if (preferences != null) {
            value = preferences.getLong(key, def);
        }
        return value;
    }

    public static void putInt(String key, int val) {
        SharedPreferences preferences = PreferenceStore.getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, val);
            editor.apply();
        }
    }

    public static int getInt(String key) {
        int value = 0;
        SharedPreferences preferences = PreferenceStore.getPreferences();
        if (preferences != null) {
            value = preferences.getInt(key, 0);
        }
        return value;
    }

    public static int getIntOr(String key, int def) {
        SharedPreferences preferences = PreferenceStore.getPreferences();
        int value = def;
        if (preferences != null) {
            value = preferences.getInt(key, def);
        }
        return value;
    }

    public static void putBoolean(String key, boolean val) {
        SharedPreferences preferences = PreferenceStore.getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, val);
            editor.apply();
        }
    }

    public static boolean getBoolean(String key) {
        boolean value = false;

        SharedPreferences preferences = PreferenceStore.getPreferences();
        if (preferences != null) {
            value = preferences.getBoolean(key, false);
        }
        return value;
    }

    public static void putFloat(String key, float val) {
        SharedPreferences preferences = PreferenceStore.getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(key, val);
            editor.apply();
        }
    }

    public static float getFloat(String key) {
        float value = 0f;
        SharedPreferences preferences = PreferenceStore.getPreferences();
        if (preferences != null) {
            value = preferences.getFloat(key, 0f);
        }
        return value;
    }

    private static SharedPreferences getPreferences() {
        Context context = AdManager.getAppProvider().getApplication();
        // A null context is only logged, so a file opened by an earlier call is still returned,
        // and otherwise the result is null.
        if (context == null) {
            SOLDebug.LogE("sol_common", new Exception("SOLSetting mContext is null"));
        }

        if (PreferenceStore.cachedPreferences == null && context != null) {
            // MODE_PRIVATE keeps the file readable only by this app.
            PreferenceStore.cachedPreferences = context.getSharedPreferences(AdManager.getConfig().getOtherString("lib_save_file_name"), Context.MODE_PRIVATE);
        }

        return PreferenceStore.cachedPreferences;
    }
}
