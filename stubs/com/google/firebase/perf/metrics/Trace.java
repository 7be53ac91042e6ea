// Stand-in for com.google.firebase.perf.metrics.Trace (Firebase Performance Monitoring): keeps
// its name and whether it was started and stopped; a stop before the start is ignored.
package com.google.firebase.perf.metrics;

public class Trace {
    public final String name;
    public boolean started;
    public boolean stopped;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        stopped = started;
    }
}
