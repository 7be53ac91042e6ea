// Stand-in for the BidMachine SDK (io.bidmachine.rendering.internal.e_2): an ad element (stop, dispatch, work).
package io.bidmachine.rendering.internal;

import io.bidmachine.iab.utils.d_2;

public interface e_2 {
    void m();

    void d(d_2 accessor);

    void b();
}
