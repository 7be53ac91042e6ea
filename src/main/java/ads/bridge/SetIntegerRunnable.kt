/*
 * Casts the target to x_2 when run and passes the held nullable Int to a().
 */
package ads.bridge

import io.bidmachine.rendering.internal.u_2
import io.bidmachine.rendering.internal.x_2

internal class SetIntegerRunnable(
    private val target: Any,
    private val value: Int?,
) : u_2 {

    override fun onRun(): Unit = (target as x_2).a(value)

}
