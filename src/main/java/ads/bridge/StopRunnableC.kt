/*
 * When run, this u_2 task casts its target to e_2 and calls m().
 */
package ads.bridge

import io.bidmachine.rendering.internal.e_2
import io.bidmachine.rendering.internal.u_2

internal class StopRunnableC(
    private val target: Any,
) : u_2 {

    override fun onRun(): Unit = (target as e_2).m()

}
