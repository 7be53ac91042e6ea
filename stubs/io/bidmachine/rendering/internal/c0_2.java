// Stand-in for the BidMachine SDK (io.bidmachine.rendering.internal.c0_2): a rendered ad that closes and pauses.
package io.bidmachine.rendering.internal;

public interface c0_2 {
    void k();

    void pause();
}
