/*
 * Registers one activity lifecycle callback on the application. On every resume and pause, that
 * callback sends a "LogNormal" event with the activity's simple class name to the SOLFBCrashlytics
 * track through AdManager's logger. The other lifecycle hooks are empty. Each call to init adds
 * another callback, so calling it twice logs every line twice.
 */
package tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cb.EventTrack;

import core.AdManager;

/**
 * Leaves a crash-log line each time an activity of the app comes to the front or leaves it.
 */
public abstract class AppTracker {

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A resumed activity of class MainActivity logs "resume MainActivity"; pausing the
                // same activity logs "pause MainActivity".
                AdManager.getLogger().logEvent(EventTrack.SOLFBCrashlytics, "LogNormal",
                        "resume " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AdManager.getLogger().logEvent(EventTrack.SOLFBCrashlytics, "LogNormal",
                        "pause " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
