/*
 * Reads the target's value, sets it to zero, then passes the previous value to onValueChange,
 * ignoring the Long argument.
 */
package uz.myid.android.sdk

internal class FloatResetCallback(
    val target: FloatAnimatable,
    val onValueChange: (Float) -> Unit,
) : BaseLambda(1), Function1<Long, Unit> {
    override fun invoke(arg: Long) {
        val current = target.value
        target.value = 0.0F
        val value = current
        onValueChange(value)
    }
}
