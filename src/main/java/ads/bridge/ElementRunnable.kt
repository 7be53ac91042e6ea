/*
 * Background task that calls b() on the held e_2 element and passes any Throwable to v_2.i, so the
 * failure does not propagate out of execute.
 */
package ads.bridge

import io.bidmachine.rendering.internal.e_2
import io.bidmachine.rendering.internal.v_2
import tasks.BackgroundTask

internal class ElementRunnable(
    private val adElement: e_2,
) : BackgroundTask() {

    public override fun execute() {
        try {
            adElement.b()
        } catch (e: Throwable) {
            v_2.i(e)
        }
    }

}
