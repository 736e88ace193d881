/*
 * Sealed set of screen intents for amount, limits, sender card, loading, errors, the promo sheet,
 * recipient and route updates. A when over it needs no else branch once every case is handled.
 */
package uz.myid.android.sdk

sealed interface ScreenIntent {
    data class UpdateAmount(val value: String) : ScreenIntent
    class UpdateLimits(val amount: Double, val fee: Double, val total: Double) : ScreenIntent
    data class UpdateSender(val balanceHolder: AmountHolder) : ScreenIntent
    data class SenderCardFetching(val value: Boolean) : ScreenIntent
    data class UpdateLoading(val loading: Boolean) : ScreenIntent
    /**
     * Plain classes like this one compare by identity, unlike the data classes, so two messages
     * with equal contents are not equal.
     */
    class ErrorMessage(val message: String) : ScreenIntent
    data object OpenPromoDetailsBottomSheet : ScreenIntent
    data object ClosePromoDetailsBottomSheet : ScreenIntent
    data object UpdatePromoUsing : ScreenIntent
    /**
     * Being a plain class, every NoOp instance is distinct under equals.
     */
    class NoOp : ScreenIntent

    class SetEnabled(val enabled: Boolean) : ScreenIntent

    data object RecipientClear : ScreenIntent

    class TransferRoute(val from: SenderState, val to: RecipientMySelf) : ScreenIntent

    data class SenderCardFetchingError(val error: Throwable) : ScreenIntent

    data class OperationDayClose(
        val message: String
    ) : ScreenIntent
}
