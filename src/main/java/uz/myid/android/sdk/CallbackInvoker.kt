package uz.myid.android.sdk

/**
 * Adapts the callback to a no-argument function that always sends CardScanClick.
 */
class CallbackInvoker(
    private val callback: (UiEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(UiEvent.CardScanClick)
    }
}
