// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ads.bridge

import core.MainThreadExecutor
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda of arity two that looks up key through adBridge and posts a SetIntegerRunnable
 * carrying value for a match of type; otherwise it reports the value as missing or wrongly typed
 * under tag.
 */
internal class LoadIntegerCoroutine(
    private val adBridge: AdBridge,
    private val key: String,
    private val tag: String,
    private val type: Class<*>,
    private val typeName: String,
    completion: Continuation<Any?>?,
    private val value: Int?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Stays 0 because the body never suspends, and any other value makes invokeSuspend throw.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            // Rethrows a failed start result before the lookup.
            0 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val found = adBridge.findValue(key)
        // Null means the key was not found, so nothing is posted.
        if (found == null) {
            adBridge.reportMissing(tag, key)
        } else if (type.isInstance(found)) {
            if (type.isInstance(found)) {
                // value may be null and is forwarded unchanged, so x_2.a receives null in that
                // case.
                MainThreadExecutor.post(SetIntegerRunnable(found, value))
            }
        } else {
            // A non-null value that fails type.isInstance is reported with typeName.
            adBridge.reportWrongType(tag, key, typeName)
        }
        return Unit
    }

    /**
     * Copies every field, including value, into a new instance bound to the given completion; the
     * first argument is ignored.
     */
    public override fun create(`object`: Any?, completion: Continuation<*>): Continuation<Unit> = LoadIntegerCoroutine(
        adBridge, key, tag, type, typeName, completion as Continuation<Any?>, value
    )

    override fun invoke(scope: Any?, completion: Any?): Any? =
        invokeWith(scope as CoroutineScope, completion as Continuation<Any?>)

    /**
     * Creates a copy and runs it immediately with Result.success(Unit), so posting happens on the
     * calling thread's turn.
     */
    public fun invokeWith(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as LoadIntegerCoroutine).invokeSuspend(Result.success(Unit))

}
