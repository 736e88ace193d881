/*
 * Holds one currency's minimum and maximum one-time amounts.
 */
package uz.gallenex.feature.upt.sending.input.model

data class UserOneTimeLimitModel(
    val currency: String,
    val minAmount: Long,
    val maxAmount: Long
)
