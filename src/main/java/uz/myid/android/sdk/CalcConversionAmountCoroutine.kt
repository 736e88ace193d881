/*
 * Converts an entered amount between UZS and a foreign currency using the ratesUSDUZS list held in
 * the state, then reports the outcome to that state through a reducer. A UZS sender selects
 * bankSell rates, and any other sender currency selects bankBuy. A matching rate yields
 * ConversionResultReducer with the converted amount, funds check and commission. No match, or a
 * match that lacks the needed rate, yields ConversionResetReducer.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeViewModel

internal suspend fun calcConversionAmount(
    owner: CoroutineScopeHolder,
    senderAmount: Payable?,
    recipientAmount: Payable?,
    amount: Amount,
    viewModel: MasterExchangeViewModel,
) {
    val sender = senderAmount ?: return
    val recipient = recipientAmount ?: return
    // A missing payable or a negative amount returns before any reducer runs, so the state keeps
    // its previous conversion.
    if (amount.value < 0) return

    val rates = owner.getState().ratesUSDUZS

    // senderTotal's value is the first argument to every checkEnough call, and its currency
    // decides between bankSell and bankBuy.
    val senderTotal = Amount.withValue(sender.amount, owner.getState().senderAmount)
    val recipientCurrency = recipient.amount.currency
    val commissionRate = owner.getState().commission.value
    val sortedRates = rates.sortedWith(ExchangeRateMinAmountComparator())
    val enteredCurrency = amount.currency
    val senderCurrency = senderTotal.currency

    // Picks the first rate whose minimum fits the entered amount and converts with it.
    val conversionResult =
        if (senderCurrency == Currency.UZS) {
            if (enteredCurrency == Currency.UZS) {
                // A UZS entry is compared against the minimum scaled into UZS, so minAmount 100 at
                // 12,500 needs more than 1,250,000.
                sortedRates.firstOrNull {
                    (it.minAmount ?: 0L) * (it.bankSell ?: 0.0) < amount.value
                }?.bankSell?.let {
                    // Division followed by toLong truncates, so 1,000,000 at 12,600 gives 79.
                    val converted = Amount((amount.value / it).toLong(), recipientCurrency)
                    val isEnough = ExchangeCalculator.checkEnough(senderTotal.value, amount.value, commissionRate)
                    // The rate travels as hundredths in a Long, so 12,650.5 becomes 1,265,050.
                    ConversionResult(converted, isEnough, (it * 100.0).toLong())
                }
            } else {
                sortedRates.firstOrNull {
                    (it.minAmount ?: 0L) < amount.value
                }?.bankSell?.let {
                    val uzsValue = (amount.value * it).toLong()
                    val converted = Amount(uzsValue, Currency.UZS)
                    val isEnough = ExchangeCalculator.checkEnough(senderTotal.value, uzsValue, commissionRate)
                    ConversionResult(converted, isEnough, (it * 100.0).toLong())
                }
            }
        } else {
            if (enteredCurrency == Currency.UZS) {
                sortedRates.firstOrNull {
                    (it.minAmount ?: 0L) * (it.bankBuy ?: 0.0) < amount.value
                }?.bankBuy?.let {
                    val converted = Amount((amount.value / it).toLong(), senderCurrency)
                    // checkEnough gets the sender-currency figure: the converted amount here, and
                    // the unchanged entered amount in the branch below.
                    val isEnough = ExchangeCalculator.checkEnough(senderTotal.value, converted.value, commissionRate)
                    ConversionResult(converted, isEnough, (it * 100.0).toLong())
                }
            } else {
                sortedRates.firstOrNull {
                    (it.minAmount ?: 0L) < amount.value
                }?.bankBuy?.let {
                    val uzsValue = (amount.value * it).toLong()
                    val converted = Amount(uzsValue, Currency.UZS)
                    val isEnough = ExchangeCalculator.checkEnough(senderTotal.value, amount.value, commissionRate)
                    ConversionResult(converted, isEnough, (it * 100.0).toLong())
                }
            }
        }
    val isUsdPair = viewModel.isUsdPair(sender, recipient)
    if (conversionResult != null) {
        // Commission is a percentage of the units in the selected currency, so 500 units at value
        // 2 gives 10.
        val commission = ConversionRate(
            owner.getState().commission.value,
            (if (owner.getState().selectCurrency == Currency.UZS) amount.units else conversionResult.amount.units) * owner.getState().commission.value / 100
        )
        owner.reduce(ConversionResultReducer(conversionResult, commission, isUsdPair))
    } else owner.reduce(ConversionResetReducer(isUsdPair))
}
