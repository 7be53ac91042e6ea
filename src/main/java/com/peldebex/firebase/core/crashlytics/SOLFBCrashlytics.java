package com.peldebex.firebase.core.crashlytics;

import android.util.Log;

import core.AdManager;

import cb.EventListener;
import cb.EventTrack;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.peldebex.adapter.AdapterBase;
import com.peldebex.event.SOLEvent;

public class SOLFBCrashlytics extends AdapterBase implements EventListener {

    private static SOLFBCrashlytics instance;

    /**
     * Only the first call registers the adapter and subscribes it to the SOLFBCrashlytics track,
     * so onEvent receives nothing until getInstance has run.
     */
    public static SOLFBCrashlytics getInstance() {
        if (instance == null) {
            instance = new SOLFBCrashlytics();
            AdManager.getAdapterRegistry().addAdapters("sol_firebase_crashlytics", instance);
            AdManager.getEventDispatcher().subscribe(EventTrack.SOLFBCrashlytics, instance);
        }
        return instance;
    }

    public SOLFBCrashlytics() {
        logVersionName("sol_firebase_crashlytics", "com.peldebex.firebase.core.crashlytics.BuildConfig");
    }

    /**
     * LogException carries a Throwable, LogExceptionStr and LogNormal a text in argument 0. Other
     * actions on the track (LogPerfStart, LogPerfStop) are SOLFBPerformance's.
     *
     * @param ev {@link SOLEvent}
     */
    @Override
    public void onEvent(SOLEvent ev) {
        try {
            switch (ev.mEventAction) {
                case "LogException":
                    FirebaseCrashlytics.getInstance().recordException((Throwable) ev.getObject(0));
                    break;
                case "LogExceptionStr":
                    FirebaseCrashlytics.getInstance().recordException(new Exception(ev.getString()));
                    break;
                case "LogNormal":
                    FirebaseCrashlytics.getInstance().log(ev.getString());
                    break;
                default:
            }
        } catch (Exception e) {
            // Not SOLDebug.LogE: that posts the exception back to this track.
            Log.e("sol_firebase_crashlytics", Log.getStackTraceString(e));
        }
    }
}
