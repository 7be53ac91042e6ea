package ads.bridge

import android.util.Log
import core.AdController
import io.bidmachine.rendering.internal.e0_2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Registry of the render objects by key. Each call below starts a lookup coroutine in scope; a
 * found object of the right type gets its call posted to the main thread, anything else is logged.
 */
internal class AdBridge(
    private val scope: CoroutineScope,
) {

    private val values = ConcurrentHashMap<String, Any>()

    fun register(key: String, value: Any) {
        values[key] = value
    }

    fun findValue(key: String): Any? = values[key]

    fun reportMissing(tag: String, key: String) {
        Log.w(tag, "no value for key $key")
    }

    fun reportWrongType(tag: String, key: String, typeName: String) {
        Log.w(tag, "value for key $key is not a $typeName")
    }

    /** Completes the AdController under key. */
    fun complete(key: String, tag: String) =
        start(LoadCompleteCoroutine(this, key, tag, AdController::class.java, "AdController", null))

    /** Hands value to the e0_2 under key. */
    fun setString(key: String, tag: String, value: String?) =
        start(LoadStringCoroutine(this, key, tag, e0_2::class.java, "e0_2", null, value))

    @Suppress("UNCHECKED_CAST")
    private fun start(block: Any) =
        scope.launch(block = block as suspend CoroutineScope.() -> Unit)
}
