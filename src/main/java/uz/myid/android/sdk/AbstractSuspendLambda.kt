/*
 * Base class for suspend lambdas that report a fixed arity; when no completion continuation is
 * attached, toString renders the lambda through LambdaRenderer instead of the continuation's own
 * text.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

internal abstract class AbstractSuspendLambda(
    private val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), ArityFunction<Any?> {

    override fun getArity(): Int {
        return arity
    }

    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null)
            LambdaRenderer.renderLambdaToString(this)
        else
            super.toString()
}
