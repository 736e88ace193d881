/*
 * Immutable snapshot of a transfer screen: receiver, exchange rate, optional selected card,
 * loading flags, amounts, commission, and limit and submit flags. Updates are made by copy, which
 * is shallow, so the mutable exchangeRates HashMap is shared between copies.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments

data class TransferState(
    val receiver: Arguments.Receiver,
    val rate: ExchangeRate,
    val card: SelectedCard?,
    val cardLoading: Boolean,
    val exchangeLoading: Boolean,
    val exchangeRates: HashMap<String, Any>,
    val loading: Boolean,
    val amount: Arguments.Amount,
    val commission: Commission2,
    val totalAmount: Arguments.Amount,
    val conversionAmount: Arguments.Amount,
    val isEnough: Boolean,
    val maxAmountInfoShow: Boolean,
    val maxAmount: Arguments.Amount,
    val isShowSubmit: Boolean,
    val checkAmount: Arguments.Amount
) {
    /**
     * Labels the output State instead of TransferState, listing all sixteen properties in
     * declaration order.
     */
    override fun toString(): String =
        "State(receiver=$receiver, rate=$rate, card=$card, cardLoading=$cardLoading, " +
            "exchangeLoading=$exchangeLoading, exchangeRates=$exchangeRates, loading=$loading, " +
            "amount=$amount, commission=$commission, totalAmount=$totalAmount, " +
            "conversionAmount=$conversionAmount, isEnough=$isEnough, maxAmountInfoShow=$maxAmountInfoShow, " +
            "maxAmount=$maxAmount, isShowSubmit=$isShowSubmit, checkAmount=$checkAmount)"
}
