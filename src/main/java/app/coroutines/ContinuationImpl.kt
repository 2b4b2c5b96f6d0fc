/*
 * Wraps a base continuation with a coroutine context and hands out an intercepted version of
 * itself. The first intercepted() call asks the context's ContinuationInterceptor and caches the
 * result; releaseIntercepted() gives that result back to the interceptor and replaces the cache
 * with CompletedContinuation.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ContinuationImpl : BaseContinuationImpl {

    /**
     * The context defaults to the completion's context. With a null completion it is null, and
     * reading context then fails on the !! check.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    constructor(completion: Continuation<Any?>?, _context: CoroutineContext?) : super(completion) {
        this._context = _context
    }

    private val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: kotlin.coroutines.Continuation<Any?>? = null

    /**
     * With no interceptor, or when the interceptor returns null, the continuation caches and
     * returns itself. After releaseIntercepted() the cache holds CompletedContinuation, so this
     * returns that instead.
     */
    public fun intercepted(): Continuation<Any?> {
        var intercepted = intercepted
        if (intercepted == null) {
            val context = context
            val interceptor = context!![ContinuationInterceptor]
            if (interceptor == null) {
                intercepted = this
            } else {
                intercepted = interceptor.interceptContinuation(this)
                if (intercepted == null) {
                    intercepted = this
                }
            }
            this.intercepted = intercepted
        }
        return intercepted
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a wrapper the interceptor created goes back to it; a self-reference needs no
        // release.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
