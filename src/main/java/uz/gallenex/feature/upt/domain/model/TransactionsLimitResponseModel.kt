/*
 * Carries one currency's monthly limit, remaining amount, exchange rate and single-transaction
 * bounds; every field is nullable.
 */
package uz.gallenex.feature.upt.domain.model

data class TransactionsLimitResponseModel(
    val currency: String?,
    val initialMonthlyLimit: Long?,
    val remainingMonthlyLimit: Long?,
    val exchangeRate: Double?,
    val minAmount: Long?,
    val maxAmount: Long?
)
