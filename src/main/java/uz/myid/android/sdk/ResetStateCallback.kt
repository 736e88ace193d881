/*
 * Sends one ResetButtonClick event to onEvent each time it is invoked.
 */
package uz.myid.android.sdk

internal class ResetStateCallback(
    private val onEvent: (UiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(UiEvent.ResetButtonClick)
    }
}
