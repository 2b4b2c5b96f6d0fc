/*
 * Same as the restricted variant, but built on ContinuationImpl, so the lambda also carries a
 * context and interception. Its arity feeds FunctionBase, and its text shows as a lambda until a
 * completion is attached.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class SuspendLambda : ContinuationImpl, FunctionBase<Any?> {
    override val arity:Int

    constructor(arity: Int) : this(arity, null)

    constructor(arity:Int, completion: Continuation<Any?>?) : super(completion) {

        this.arity = arity
    }

    override fun toString(): String =
            if (completion == null)
                Reflection.renderLambdaToString(this) else
                super.toString()


}
