/*
 * Invoking this action sends a ClosePromoDetailsBottomSheet event to the handler.
 */
package uz.myid.android.sdk

class CancelAction(
    private val onEvent: (TransferEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(TransferEvent.ClosePromoDetailsBottomSheet)
    }
}
