/*
 * Wraps a nullable exchange rate with no default, so callers must pass it, even as null.
 */
package uz.gallenex.feature.upt.domain.model

class TransactionsExchangeRateResponseModel(
    val exchangeRate: Double?,
)
