package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractMasterCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.AbstractVisaCard
import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeInfoAvailableRate
import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate

/**
 * Currency conversion state.
 *
 * @param [sender] Sender card or account
 * @param [senderAmount] Sender amount
 * @param [commission] Commission info entity
 * @param [receiver] Receiver card or account
 * @param [receiverAmount] Receiver amount
 * @param [amount] Conversion amount
 * @param [foreign] Entity to describe foreign currency
 * @param [selectCurrency] Entity to describe selected currency
 * @param [rate] Conversion rate
 * @param [conversionAmount] Entity to describe conversion amount
 * @param [rates] List of [CurRate] which has exchange rate info
 * @param [ratesUSDUZS] List of [ExchangeInfoAvailableRate]
 * @param [rateAmount] Entity to describe rate amount
 * @param [isLoading] Whether loading is in progress
 * @param [isEnoughAmount] Whether the amount is enough
 * @param [isCalculation] Whether the conversion calculation is running
 * @param [isVisibleAvailableRates] Whether the available rates list is shown
 *
 * [key] is built from the sender and receiver card types and currencies, in lower case.
 */
data class ConversionState(
    val sender: Payable?,
    val senderAmount: Long,
    val commission: ConversionRate,
    val receiver: Payable?,
    val receiverAmount: Long,
    val amount: Double,
    val foreign: Currency?,
    val selectCurrency: Currency,
    val rate: Double?,
    val conversionAmount: Amount?,
    val rates: List<CurRate>,
    val rateAmount: Amount?,
    val isLoading: Boolean,
    val isEnoughAmount: Boolean,
    val isCalculation: Boolean,
    val isVisibleAvailableRates: Boolean,
    val ratesUSDUZS: List<ExchangeInfoAvailableRate>
) {

    /**
     * Computed once at construction; copy() recomputes it from the new fields.
     */
    private val cardTypeName = cardTypeName(sender)
    private val cardTypeNameToReceive = cardTypeName(receiver)
    /**
     * A missing card, amount or currency gives an empty part instead of null.
     */
    private val currencySender = sender?.amount?.currency?.name.orEmpty()
    private val currencyReceive = receiver?.amount?.currency?.name.orEmpty()
    /**
     * Example: a UzCard in UZS sending to a Visa card in USD gives "uzcard_uzs/visa_usd"; an
     * unknown card type leaves an empty type part, as in "_uzs/visa_usd".
     */
    val key = ("${cardTypeName}_$currencySender/$cardTypeNameToReceive" +
        "_$currencyReceive").lowercase()

    /**
     * Lists only the constructor fields; the derived key and name parts are left out.
     */
    override fun toString(): String =
        "State(sender=$sender, senderAmount=$senderAmount, commission=$commission, receiver=$receiver, " +
            "receiverAmount=$receiverAmount, amount=$amount, foreign=$foreign, selectCurrency=$selectCurrency, " +
            "rate=$rate, conversionAmount=$conversionAmount, rates=$rates, rateAmount=$rateAmount, " +
            "isLoading=$isLoading, isEnoughAmount=$isEnoughAmount, isCalculation=$isCalculation, " +
            "isVisibleAvailableRates=$isVisibleAvailableRates, ratesUSDUZS=$ratesUSDUZS)"

    companion object {
        /**
         * Order matters for a card that fits several checks: the first match wins.
         */
        private fun cardTypeName(sender: Payable?): String =
            when (sender) {
                is AbstractUzCard -> "uzcard"
                is AbstractHumoCard -> "humo"
                is AbstractMasterCard -> "mastercard"
                is AbstractWallet -> "account"
                is AbstractVisaCard -> "visa"
                else -> ""
            }
    }
}

/** Commission of a conversion: [percent] of the amount and the [value] it comes to. */
data class ConversionRate(
    val percent: Double,
    val value: Double = 0.0,
)
