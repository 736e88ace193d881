/*
 * Closed set of events sent from the transfer screen. Singleton objects stand for actions that
 * carry no data, and data classes carry the sender and the typed amount. The companion's getters
 * and factory return these same cases, so a handler matching on the sealed type cannot tell an
 * alias from its target.
 */
package uz.myid.android.sdk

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
     * value holds the amount text as typed, unparsed.
     */
    data class TransferAmountChanged(val value: String) : TransferEvent

    data object Magnet : TransferEvent

    data object RefreshCardBalance : TransferEvent

    data object OpenPromoDetailsBottomSheet : TransferEvent
    data object ClosePromoDetailsBottomSheet : TransferEvent
    data object UpdatePromoUsing : TransferEvent

    /** The names the transfer screen (TransferMainFragment) gives these events. */
    companion object {
        val BackToEvent: TransferEvent get() = BackTo
        val AmountFocusedEvent: TransferEvent get() = OnAmountFocused
        val MagnetEvent: TransferEvent get() = Magnet
        val OpenPromoDetailsBottomSheetEvent: TransferEvent get() = OpenPromoDetailsBottomSheet
        val UpdatePromoUsingEvent: TransferEvent get() = UpdatePromoUsing
        /**
         * TransferClickEvent and CreatePaymentEvent both yield CreatePayment, so the two look the
         * same once handled.
         */
        val TransferClickEvent: TransferEvent get() = CreatePayment
        val CreatePaymentEvent: TransferEvent get() = CreatePayment

        /** The only dialog the screen state carries is the promo details sheet. */
        val DismissDialogEvent: TransferEvent get() = ClosePromoDetailsBottomSheet

        /**
         * Capitalized like a constructor, but it only wraps the text in TransferAmountChanged.
         */
        fun TransferAmountChangedEvent(text: String): TransferEvent = TransferAmountChanged(text)
    }
}
