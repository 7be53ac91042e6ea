// Stand-in for the BidMachine SDK (io.bidmachine.rendering.internal.u_2): a task run on the main thread.
package io.bidmachine.rendering.internal;

public interface u_2 {
    void onRun();
}
