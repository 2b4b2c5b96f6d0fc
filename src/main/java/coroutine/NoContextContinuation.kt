/*
 * Completion wrapper that runCoroutine uses for an EmptyCoroutineContext; it checks the result
 * with throwOnFailure and returns it.
 */
package coroutine

import app.coroutines.RestrictedContinuationImpl
import kotlin.coroutines.Continuation
import lazy.throwOnFailure

class NoContextContinuation(completion: Continuation<Any?>) : RestrictedContinuationImpl(completion) {
    override fun invokeSuspend(result: Any?): Any? {
        result.throwOnFailure()
        return result
    }
}
