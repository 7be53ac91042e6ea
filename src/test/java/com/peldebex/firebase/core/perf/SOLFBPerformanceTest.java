package com.peldebex.firebase.core.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.peldebex.jni.SOLJniService;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import core.AdManager;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLFBPerformanceTest {

    @Test
    public void gamePerfCallsStartAndStopTraces() {
        AdManager.getAdapterManager().startAds();

        SOLJniService.customMethod("LogPerfStart", "load_level");
        List<Trace> traces = FirebasePerformance.getInstance().traces;
        Trace trace = traces.get(traces.size() - 1);
        assertEquals("load_level", trace.name);
        assertTrue(trace.started);
        assertFalse(trace.stopped);

        SOLJniService.customMethod("LogPerfStop", "load_level");
        assertTrue(trace.stopped);
    }
}
