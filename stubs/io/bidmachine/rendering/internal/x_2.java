// Stand-in for the BidMachine SDK (io.bidmachine.rendering.internal.x_2): takes an integer value.
package io.bidmachine.rendering.internal;

public interface x_2 {
    void a(Integer value);
}
