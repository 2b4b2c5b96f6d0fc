/*
 * Starts or builds coroutines from a block that takes a receiver and a continuation. runCoroutine
 * wraps the caller's completion in NoContextContinuation or ContextContinuation, depending on
 * whether its context is EmptyCoroutineContext, then invokes the block at once and returns
 * whatever the block returns. createCoroutineUnintercepted runs nothing itself: a block that is a
 * BaseContinuationImpl builds its own continuation through create, and any other block is wrapped
 * in a NoContextCoroutine or ContextCoroutine that calls it on its first invokeSuspend.
 * intercepted asks a ContinuationImpl for its intercepted form and hands any other continuation
 * back.
 */
package coroutine

import app.coroutines.BaseContinuationImpl
import app.coroutines.ContinuationImpl
import app.coroutines.RestrictedContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2
import lazy.throwOnFailure

object CoroutineIntrinsics {
    fun <R, T> runCoroutine(block: Function2<R, Continuation<T>, Any?>, receiver: R, completion: Continuation<T>): Any? {
        val context = completion.context
        // The casts are unchecked and erase T, so both wrappers can hold a completion of any
        // result type without a runtime check.
        val newCompletion = (if (context == EmptyCoroutineContext) NoContextContinuation(completion as Continuation<Any?>) else ContextContinuation(completion as Continuation<Any?>, context)) as Continuation<Any?>
        // The block runs right here on the calling thread, with the wrapper as its continuation,
        // and its return value goes back to the caller untouched.
        return (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, newCompletion)
    }

    fun <R, T> createCoroutineUnintercepted(block: Function2<R, Continuation<T>, Any?>, receiver: R, completion: Continuation<T>): Continuation<Unit> {
        // Only the BaseContinuationImpl branch uses the block's own create; plain function objects
        // need one of the two wrappers below.
        return (if (block is BaseContinuationImpl) {
            block.create(receiver, completion)
        } else {
            val context = completion.context
            val newCompletion = completion as Continuation<Any?>

            // An empty context selects the RestrictedContinuationImpl-based wrapper, and any other
            // context selects the ContinuationImpl-based one that carries it.
            if (context == EmptyCoroutineContext) {
                NoContextCoroutine(completion = newCompletion, block = block as Function2<Any?, Continuation<Any?>, Any?>, receiver = receiver)
            } else {
                ContextCoroutine(completion = newCompletion, context = context, block = block as Function2<Any?, Continuation<Any?>, Any?>, receiver = receiver)
            }
        }) as Continuation<Unit>
    }

    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> {
        // A continuation that is not a ContinuationImpl, or whose intercepted() yields null, is
        // returned as it came.
        return ((continuation as? ContinuationImpl)?.intercepted() ?: continuation) as Continuation<T>
    }

    class NoContextCoroutine(completion: Continuation<Any?>, val block: Function2<Any?, Continuation<Any?>, Any?>, val receiver: Any?) : RestrictedContinuationImpl(completion) {
        /**
         * Step counter: 0 before the block runs, 1 after it has been started, 2 once its result
         * has been returned.
         */
        var label = 0

        // First resume runs the block, second resume returns its result, any later resume is an error.
        override fun invokeSuspend(result: Any?): Any? {
            return when (label) {
                0 -> {
                    label = 1
                    result.throwOnFailure()
                    // The label is already 1 when the block receives this object as its
                    // continuation, so the next invokeSuspend takes the result branch.
                    block.invoke(receiver, this)
                }
                1 -> {
                    label = 2
                    result.throwOnFailure()
                    result
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
        }
    }

    /**
     * Same three-step counter as NoContextCoroutine, but built on ContinuationImpl so the
     * completion's context stays attached.
     */
    class ContextCoroutine(completion: Continuation<Any?>, context: CoroutineContext, val block: Function2<Any?, Continuation<Any?>, Any?>, val receiver: Any?) : ContinuationImpl(completion, context) {
        var label = 0

        // First resume runs the block, second resume returns its result, any later resume is an error.
        override fun invokeSuspend(result: Any?): Any? {
            return when (label) {
                0 -> {
                    label = 1
                    result.throwOnFailure()
                    block.invoke(receiver, this)
                }
                1 -> {
                    label = 2
                    result.throwOnFailure()
                    result
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
        }
    }
}
