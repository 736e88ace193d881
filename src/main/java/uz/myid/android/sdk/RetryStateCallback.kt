/*
 * Sends one UiEvent.ClearButtonClick to onEvent on every invocation and does nothing else.
 */
package uz.myid.android.sdk

internal class RetryStateCallback(
    private val onEvent: (UiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(UiEvent.ClearButtonClick)
    }
}
