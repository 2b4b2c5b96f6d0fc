/*
 * Base for restricted suspend lambdas. It stores the arity that FunctionBase reports. Without a
 * completion it renders as a plain lambda through Reflection; otherwise it uses the continuation's
 * own text.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class RestrictedSuspendLambda : RestrictedContinuationImpl, FunctionBase<Any?> {
    override val arity:Int

    constructor(arity: Int) : this(arity, null)
    constructor(arity: Int, completion: Continuation<Any?>?) : super(completion) {
        this.arity = arity
    }

    override fun toString(): String =
            if (completion == null)
                Reflection.renderLambdaToString(this) else
                super.toString()
}
