/*
 * Splits limits into two separate lists, monthly caps and one-time amount bounds; only the
 * nullable currency field is shared between their entries.
 */
package uz.gallenex.feature.upt.domain.model

data class TransactionsLimitsResponseModel(
    val monthlyLimits: List<MonthlyLimit>,
    val oneTimeLimits: List<OneTimeLimit>
) {

    data class MonthlyLimit(
        val currency: String?,
        val initialMonthlyLimit: Long?,
        val remainingMonthlyLimit: Long?,
        val monthlyLimitExchangeRate: Double?,
    )

    data class OneTimeLimit(
        val currency: String?,
        val minAmount: Long?,
        val maxAmount: Long?,
    )

}
