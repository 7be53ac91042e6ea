// Stand-in for com.google.firebase.perf.logging.AndroidLogger (Firebase Performance Monitoring):
// the stand-in logs nothing, so the logcat flag changes nothing and is not kept.
package com.google.firebase.perf.logging;

public class AndroidLogger {
    private static AndroidLogger instance;

    public static synchronized AndroidLogger getInstance() {
        if (instance == null) {
            instance = new AndroidLogger();
        }
        return instance;
    }

    public void setLogcatEnabled(boolean enabled) {
    }
}
