/*
 * Runs the done callback first, then writes the held text into the state.
 */
package uz.myid.android.sdk

internal class SetTextAndInvokeAction(
    val onDone: () -> Unit,
    val value: String,
    val state: MutableValue<String>
) : Function0<Unit> {
    override fun invoke() {
        onDone.invoke()
        state.value = value
    }
}
