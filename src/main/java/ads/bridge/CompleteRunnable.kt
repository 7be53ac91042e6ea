/*
 * When run, casts the target to AdController and calls complete(); any other type throws
 * ClassCastException.
 */
package ads.bridge

import core.AdController
import io.bidmachine.rendering.internal.u_2

internal class CompleteRunnable(
    private val target: Any,
) : u_2 {

    override fun onRun(): Unit = (target as AdController).complete()

}
