/*
 * Maps any constraint scope to a fixed WRAP_DIMENSION size, ignoring the scope.
 */
package uz.myid.android.sdk

object FixedWrapContentSize : Function1<ConstraintScope, FixedSize> {
    override fun invoke(it: ConstraintScope): FixedSize = FixedSize.Fixed(
        FixedSize.WRAP_DIMENSION,
    )
}
