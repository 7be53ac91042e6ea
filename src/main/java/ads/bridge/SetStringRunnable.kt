/*
 * Casts the target to e0_2 when run and passes the held nullable String, unchanged, to a().
 */
package ads.bridge

import io.bidmachine.rendering.internal.e0_2
import io.bidmachine.rendering.internal.u_2

internal class SetStringRunnable(
    private val target: Any,
    private val value: String?,
) : u_2 {

    override fun onRun(): Unit = (target as e0_2).a(value)

}
