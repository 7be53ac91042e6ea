/*
 * Keeps one Context in a private static field, and each setAppContext call replaces it.
 */
package app.util;

import android.content.Context;

public abstract class ContextHolder {

    private static Context appContext;

    // Stores the given context
    public static void setAppContext(Context context) {
        appContext = context;
    }
}
