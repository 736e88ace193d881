/*
 * Declares the events a cards screen can emit. The plain classes carry a chip id, a card number, a
 * card number with fio, or a quick action id. The data objects mark payload-free actions such as
 * focusing the card field or closing bottom sheets.
 */
package uz.myid.android.sdk

sealed interface CardsEvent {
    class ChipSelected(val chipId: String) : CardsEvent
    class CardNumberSubmitted(val cardNumber: String) : CardsEvent
    class CardNumberAndFioSubmitted(val cardNumber: String, val fio: String) : CardsEvent

    data object OnCardNumberTextFieldFocused : CardsEvent
    data object OpenRecipientList : CardsEvent
    data object CloseLatestBottomSheet : CardsEvent
    data object CloseSavedBottomSheet : CardsEvent
    data object NavigateToScanCardScreen : CardsEvent

    data object ViewEvent : CardsEvent

    data object CloseDeleteBottomSheet : CardsEvent
    data object CloseRenameBottomSheet : CardsEvent

    class CardNumberChanged(val cardNumber: String) : CardsEvent

    /**
     * EmptyEvent is a plain class with no fields, so two instances are never equal, unlike the
     * data objects.
     */
    class EmptyEvent : CardsEvent

    class QuickActionSelected(val quickActionId: String) : CardsEvent
}
