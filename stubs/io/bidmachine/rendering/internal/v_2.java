// Stand-in for the BidMachine SDK (io.bidmachine.rendering.internal.v_2): the rendering error log.
package io.bidmachine.rendering.internal;

import android.util.Log;

public final class v_2 {
    public static void i(Throwable throwable) {
        Log.w("BidMachine", throwable);
    }
}
