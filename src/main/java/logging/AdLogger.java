package logging;

import android.util.Log;

/**
 * The ad adapters' debug log: one instance, silent until debugging is switched on.
 */
public class AdLogger {

    private static final AdLogger INSTANCE = new AdLogger();

    private volatile boolean debug;

    public static AdLogger getInstance() {
        return INSTANCE;
    }

    public void isDebug(boolean debug) {
        this.debug = debug;
    }

    public void log(String message) {
        if (debug) {
            Log.d("AdLogger", message);
        }
    }
}
