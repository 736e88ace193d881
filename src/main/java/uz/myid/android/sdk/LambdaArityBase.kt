/*
 * Abstract base for suspend lambdas that stores their arity and chooses how they render as
 * strings.
 */
package uz.myid.android.sdk

abstract class LambdaArityBase(
    @JvmField val arity: Int,
    completion: BaseContinuation<Any?>?
) : SuspendLambdaBase(completion),
    ArityFunction<Any?> {
    final override fun getArity(): Int = arity

    /**
     * With no completion, the lambda is rendered by LambdaRenderer; otherwise the superclass
     * string is used.
     */
    final override fun toString(): String {
        return if (completion == null) LambdaRenderer.renderLambdaToString(this) else super.toString()
    }
}
