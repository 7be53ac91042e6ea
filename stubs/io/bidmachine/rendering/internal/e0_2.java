// Stand-in for the BidMachine SDK (io.bidmachine.rendering.internal.e0_2): takes a string value.
package io.bidmachine.rendering.internal;

public interface e0_2 {
    void a(String value);
}
