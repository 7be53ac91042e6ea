/*
 * Marks the held AdController completed by calling setCompleted(true) each time the task runs.
 */
package ads.bridge

import core.AdController
import io.bidmachine.rendering.internal.u_2

internal class CompletionRunnable(
    private val controller: AdController,
) : u_2 {

    public override fun onRun(): Unit = controller.setCompleted(true)
}
