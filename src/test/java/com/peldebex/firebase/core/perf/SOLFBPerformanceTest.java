/*
 * Drives the game's string-keyed customMethod bridge and checks the results. The two exception log
 * calls and the plain log call must land in the Crashlytics log in call order. The perf start and
 * stop calls must open and then close a Firebase Performance trace with the given name.
 * Start.launch runs first so the app is up before the bridge is called.
 */
package com.peldebex.firebase.core.perf;

import static com.peldebex.ad.AdTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvitra.card.angel.Start;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.peldebex.jni.SOLJniService;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLFBPerformanceTest {

    @Test
    public void gameCrashLogsReachCrashlyticsAndPerfCallsStartAndStopTraces() throws Exception {
        Start.launch();

        SOLJniService.customMethod("LogException", "bad deal");
        SOLJniService.customMethod("LogExceptionStr", "bad shuffle");
        SOLJniService.customMethod("LogNormal", "deal done");
        List<String> crashlytics = logs("FirebaseCrashlytics");
        // Reading from the end of the log ignores whatever launch wrote. The exception calls
        // appear as a java.lang.Exception carrying the message, and the plain call appears as its
        // bare text.
        assertTrue(crashlytics.get(crashlytics.size() - 3).startsWith("java.lang.Exception: bad deal"));
        assertTrue(crashlytics.get(crashlytics.size() - 2).startsWith("java.lang.Exception: bad shuffle"));
        assertEquals("deal done", crashlytics.get(crashlytics.size() - 1));

        SOLJniService.customMethod("LogPerfStart", "load_level");
        List<Trace> traces = FirebasePerformance.getInstance().traces;
        // The newest trace is the one just started. The stop call must act on this same object, so
        // stopped is checked on it afterwards.
        Trace trace = traces.get(traces.size() - 1);
        assertEquals("load_level", trace.name);
        assertTrue(trace.started);
        assertFalse(trace.stopped);

        SOLJniService.customMethod("LogPerfStop", "load_level");
        assertTrue(trace.stopped);
    }
}
