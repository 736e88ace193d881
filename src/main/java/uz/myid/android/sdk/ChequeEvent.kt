/*
 * Sealed set of events: plain objects for actions without arguments, and classes carrying an item,
 * an index, a MessageDirection or a ViewBoundsSource to share.
 */
package uz.myid.android.sdk

sealed interface ChequeEvent {
    /**
     * Not a data class, so two instances holding the same item are compared by identity.
     */
    class ChequeItemSelected(val item: TransactionItem) : ChequeEvent
    data object ViewEvent : ChequeEvent
    data object LoadMore : ChequeEvent
    data object Refresh : ChequeEvent
    data object OnCloseChequeBottomSheet : ChequeEvent
    data object BackTo : ChequeEvent
    data class ExpandChequeInfo(val type: MessageDirection) : ChequeEvent
    data class ShareCheque(
        val bitmap: ViewBoundsSource,
        val type: MessageDirection
    ) : ChequeEvent

    class ChequeIndexSelected(val index: Int) : ChequeEvent
}
