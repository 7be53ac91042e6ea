/*
 * A u_2 task whose onRun casts the stored target to d0_2 and invokes d().
 */
package ads.bridge

import io.bidmachine.rendering.internal.d0_2
import io.bidmachine.rendering.internal.u_2

internal class FinishAdRunnableB(
    private val target: Any,
) : u_2 {

    override fun onRun(): Unit = (target as d0_2).d()

}
