/*
 * Wraps a value holder as a one-argument function that passes the holder's value, read at each
 * call, to SemanticsSetters.applyValue.
 */
package uz.myid.android.sdk

internal class SemanticsCallback(
    val holder: SemanticsValueHolder,
) : Function1<SemanticsReceiver, Unit> {
    override fun invoke(receiver: SemanticsReceiver) {
        SemanticsSetters.applyValue(receiver, this.holder.value)
    }
}
