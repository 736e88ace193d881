/*
 * Sends one ClearButtonClick event to onEvent each time it is invoked.
 */
package uz.myid.android.sdk

internal class ClearStateCallback(
    private val onEvent: (UiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(UiEvent.ClearButtonClick)
    }
}
