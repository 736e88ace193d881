/*
 * Maps a domain transaction-limits response into the CurrencyLimits held by the input screen,
 * converting monthly and one-time limits separately.
 */
package uz.gallenex.feature.upt.sending.country.model.mapper

import uz.gallenex.feature.upt.domain.model.TransactionsLimitsResponseModel
import uz.gallenex.feature.upt.sending.input.data.item.CurrencyLimits

/**
 * Both lists are mapped one item per item, keeping their order and size, so an empty response list
 * stays empty.
 */
fun TransactionsLimitsResponseModel.toCurrencyLimits(): CurrencyLimits {
    return CurrencyLimits(
        monthlyLimits = monthlyLimits.map { it.toMonthlyLimit() },
        oneTimeLimits = oneTimeLimits.map { it.toOneTimeLimit() },
    )
}

/**
 * Values are copied as they are, with no conversion through the exchange rate.
 */
private fun TransactionsLimitsResponseModel.MonthlyLimit.toMonthlyLimit(): CurrencyLimits.MonthlyLimit {
    return CurrencyLimits.MonthlyLimit(
        currency = currency,
        initialMonthlyLimit = initialMonthlyLimit,
        remainingMonthlyLimit = remainingMonthlyLimit,
        monthlyLimitExchangeRate = monthlyLimitExchangeRate,
    )
}

private fun TransactionsLimitsResponseModel.OneTimeLimit.toOneTimeLimit(): CurrencyLimits.OneTimeLimit {
    return CurrencyLimits.OneTimeLimit(
        currency = currency,
        minAmount = minAmount,
        maxAmount = maxAmount,
    )
}
