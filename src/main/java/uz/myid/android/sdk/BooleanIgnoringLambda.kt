/*
 * Shared no-op callback that takes a Boolean and always returns Unit.
 */
package uz.myid.android.sdk

internal object BooleanIgnoringLambda : Lambda(1), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) = Unit
}
