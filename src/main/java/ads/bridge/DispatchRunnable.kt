/*
 * Holds a target and a d_2 accessor; when run, it casts the target to e_2 and passes the accessor
 * to d().
 */
package ads.bridge

import io.bidmachine.iab.utils.d_2
import io.bidmachine.rendering.internal.e_2
import io.bidmachine.rendering.internal.u_2

internal class DispatchRunnable(
    private val target: Any,
    private val accessor: d_2,
) : u_2 {

    override fun onRun(): Unit = (target as e_2).d(accessor)

}
