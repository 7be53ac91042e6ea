// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ads.bridge

import core.MainThreadExecutor
import io.bidmachine.iab.utils.d_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda of arity two that looks up key through adBridge and, for a value of type, posts a
 * DispatchRunnable that passes callback to that value; missing or mismatched values are reported
 * under tag.
 */
internal class ResolveCoroutine(
    private val adBridge: AdBridge,
    private val key: String,
    private val tag: String,
    private val type: Class<*>,
    private val typeName: String,
    completion: Continuation<Any?>?,
    private val callback: d_2,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Stays 0 since nothing suspends, so invokeSuspend throws for any other value.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            // A failed start result is rethrown before the lookup.
            0 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val found = adBridge.findValue(key)
        // A null result is reported as missing, and callback is not dispatched.
        if (found == null) {
            adBridge.reportMissing(tag, key)
        } else if (type.isInstance(found)) {
            if (type.isInstance(found)) {
                // The matched value is later cast to e_2 by DispatchRunnable, so type should be
                // e_2 or a subtype, or that cast fails on the main thread.
                MainThreadExecutor.post(DispatchRunnable(found, callback))
            }
        } else {
            // A non-null value of another class is reported with typeName.
            adBridge.reportWrongType(tag, key, typeName)
        }
        return Unit
    }

    /**
     * Copies all fields, callback included, into a new instance bound to completion; the first
     * argument is unused.
     */
    public override fun create(`object`: Any?, completion: Continuation<*>): Continuation<Unit> = ResolveCoroutine(
        adBridge, key, tag, type, typeName, completion as Continuation<Any?>, callback
    )

    override fun invoke(scope: Any?, completion: Any?): Any? =
        invokeWith(scope as CoroutineScope, completion as Continuation<Any?>)

    /**
     * Creates a copy and runs it at once with a successful Unit, so dispatch is posted before this
     * call returns.
     */
    public fun invokeWith(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as ResolveCoroutine).invokeSuspend(result = Result.success(Unit))

}
