/*
 * Reuses Bundle objects through one shared stack. obtain pops a pooled Bundle or creates a new
 * one, and recycle clears a Bundle and keeps it only while fewer than five are pooled. Both
 * methods lock on the stack itself.
 */
package app.util;

import android.os.Bundle;

import java.util.Stack;

public abstract class BundlePool
{
    private static Stack pool;

    static {
        BundlePool.pool = new Stack();
    }

    public static Bundle obtain() {
        synchronized (BundlePool.pool) {
            if (!BundlePool.pool.isEmpty()) {
                return (Bundle) BundlePool.pool.pop();
            }
        }
        return new Bundle();
    }

    public static void recycle(final Bundle bundle) {
        // Clearing before pooling means obtain hands out an empty Bundle; the previous owner must
        // stop using a Bundle once it is recycled.
        bundle.clear();
        synchronized (BundlePool.pool) {
            // A sixth Bundle is not pooled and is left to the garbage collector.
            if (BundlePool.pool.size() < 5) {
                BundlePool.pool.push(bundle);
            }
        }
    }
}
