/*
 * Holds a user's monthly limit, the part still remaining and an optional exchange rate for it.
 */
package uz.gallenex.feature.upt.sending.input.model

data class UserMonthlyLimitModel(
    val currency: String,
    val monthlyLimit: Long,
    val remainingLimit: Long,
    val monthlyLimitExchangeRate: Double?
)
