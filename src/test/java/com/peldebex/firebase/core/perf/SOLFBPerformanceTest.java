package com.peldebex.firebase.core.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.peldebex.jni.SOLJniService;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cb.EventTrack;
import core.AdManager;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLFBPerformanceTest {

    @Test
    public void gameCrashLogsGoOutAndPerfCallsStartAndStopTraces() {
        AdManager.getAdapterManager().startAds();
        List<String> logged = new ArrayList<>();
        AdManager.getEventBus().subscribe(EventTrack.SOLFBCrashlytics,
                (cb.EventListener) ev -> logged.add(ev.mEventAction + " " + ev.getObject(0)));

        SOLJniService.customMethod("LogException", "bad deal");
        SOLJniService.customMethod("LogNormal", "deal done");
        SOLJniService.customMethod("LogPerfStart", "load_level");
        List<Trace> traces = FirebasePerformance.getInstance().traces;
        Trace trace = traces.get(traces.size() - 1);
        assertEquals("load_level", trace.name);
        assertTrue(trace.started);
        assertFalse(trace.stopped);

        SOLJniService.customMethod("LogPerfStop", "load_level");
        assertTrue(trace.stopped);
        assertEquals(Arrays.asList("LogException java.lang.Exception: bad deal", "LogNormal deal done",
                "LogPerfStart load_level", "LogPerfStop load_level"), logged);
    }
}
