// Stand-in for com.google.firebase.perf.logging.AndroidLogger (Firebase Performance Monitoring):
// keeps the logcat flag.
package com.google.firebase.perf.logging;

public class AndroidLogger {
    private static AndroidLogger instance;

    public boolean logcatEnabled;

    public static synchronized AndroidLogger getInstance() {
        if (instance == null) {
            instance = new AndroidLogger();
        }
        return instance;
    }

    public void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }
}
