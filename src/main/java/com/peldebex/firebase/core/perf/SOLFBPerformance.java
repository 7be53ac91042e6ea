/*
 * Starts and stops named Firebase Performance traces in response to events. getInstance creates
 * the shared instance on its first call, registers it as an adapter and subscribes it to the
 * SOLFBCrashlytics event track. onEvent then maps the LogPerfStart and LogPerfStop actions to
 * starting or stopping a trace. Running Trace objects are kept in a static map keyed by name.
 */
package com.peldebex.firebase.core.perf;

import core.AdManager;

import cb.EventListener;
import cb.EventTrack;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.metrics.Trace;
import com.peldebex.adapter.AdapterBase;
import com.peldebex.event.SOLEvent;
import com.peldebex.util.debug.SOLDebug;

import gb.ConfigKeys;

import java.util.HashMap;
import java.util.Map;

import app.util.SdkInfo;

public class SOLFBPerformance extends AdapterBase implements EventListener {
    public static Map<String, Trace> traces = new HashMap<>();

    private static SOLFBPerformance instance;

    public static SOLFBPerformance getInstance() {
        if (instance == null) {
            instance = new SOLFBPerformance();
            AdManager.getAdapterRegistry().addAdapters("sol_firebase_performance", instance);
            AdManager.getEventDispatcher().subscribe(EventTrack.SOLFBCrashlytics, instance);
        }
        return instance;
    }

    public SOLFBPerformance() {
        logVersionName("sol_firebase_performance", "com.peldebex.firebase.core.perf.BuildConfig");
    }


    /**
     * 依設定開關 Firebase Performance 的 logcat 輸出
     */
    @Override
    protected void initActivity() {
        boolean enabled = SdkInfo.getResourceBoolean(ConfigKeys.lib_firebase_log_enabled);
        AndroidLogger.getInstance().setLogcatEnabled(enabled);
    }

    private void startPerformance(String trace_name) {
        Trace myTrace = FirebasePerformance.getInstance().newTrace(trace_name);
        SOLDebug.LogD("sol_firebase_performance", "Starting trace");
        myTrace.start();
        // Starting a name that is already running replaces its map entry; the earlier Trace keeps
        // running and can no longer be stopped through stopPerformance.
        traces.put(trace_name, myTrace);
    }

    private void stopPerformance(String trace_name) {
        // An unknown name is ignored. The entry is removed even when it held null, so each start
        // can be matched by at most one stop.
        if (traces.containsKey(trace_name)) {
            Trace myTrace = traces.get(trace_name);
            if (myTrace != null) {
                myTrace.stop();
            }

            traces.remove(trace_name);
        }
    }

    /**
     * 处理事件 必须实现 EventListener接口
     *
     * @param ev {@link SOLEvent}
     */

    @Override
    public void onEvent(SOLEvent ev) {
        try {
            // The trace name comes from argument 0. A null action throws, and the exception is
            // logged by the catch below.
            if (ev.mEventAction.equals("LogPerfStart")) {
                startPerformance(ev.getString());
            } else if (ev.mEventAction.equals("LogPerfStop")) {
                stopPerformance(ev.getString());
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_firebase_performance", e);
        }
    }

}
