/*
 * Completion wrapper that CoroutineIntrinsics.runCoroutine uses when the caller's context is not
 * EmptyCoroutineContext; each call passes the result through throwOnFailure and returns it
 * unchanged.
 */
package coroutine

import app.coroutines.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import lazy.throwOnFailure

class ContextContinuation(completion: Continuation<Any?>, context: CoroutineContext) : ContinuationImpl(completion, context) {
    override fun invokeSuspend(result: Any?): Any? {
        result.throwOnFailure()
        return result
    }
}
