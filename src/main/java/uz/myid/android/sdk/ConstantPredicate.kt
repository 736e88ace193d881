/*
 * Reports the fixed constructor flag both as its active state and as every match result.
 */
package uz.myid.android.sdk

class ConstantPredicate(private val boolResult: Boolean) : StatusFilter {
    override val isActive: Boolean get() = boolResult
    override fun matches(input: FilterInput) = boolResult
}
