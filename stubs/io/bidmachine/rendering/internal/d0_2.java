// Stand-in for the BidMachine SDK (io.bidmachine.rendering.internal.d0_2): a rendered ad that finishes.
package io.bidmachine.rendering.internal;

public interface d0_2 {
    void d();
}
