package uz.myid.android.sdk

/**
 * Events the transfer screen sends to its handler; object events carry no data, class events carry
 * the new value.
 */
sealed interface TransferEvent {

    // Transfer Flow
    data object SwapFromTo : TransferEvent
    data object OnReceiverCardNumberFocused : TransferEvent
    data object OnAmountFocused : TransferEvent
    data object CreatePayment : TransferEvent
    data object BackTo : TransferEvent

    data object OpenMyCardsForSend : TransferEvent
    data object OpenMyCardsForReceive : TransferEvent

    data class UpdateSender(val sender: AmountHolder) : TransferEvent

    /**
     * Carries the raw entered text, so parsing and validation of the amount happen in the handler.
     */
    data class TransferAmountChanged(val value: String) : TransferEvent

    data object Magnet : TransferEvent

    data object RefreshCardBalance : TransferEvent

    data object OpenPromoDetailsBottomSheet : TransferEvent
    data object ClosePromoDetailsBottomSheet : TransferEvent
    data object UpdatePromoUsing : TransferEvent
}
