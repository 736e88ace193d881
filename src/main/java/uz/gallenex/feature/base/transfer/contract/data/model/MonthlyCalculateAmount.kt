package uz.gallenex.feature.base.transfer.contract.data.model

import androidx.annotation.Keep

/**
 * One monthly option of the transfer's calculated amount (written from its callers: the monthly
 * amount mapper builds it from a `MonthlyPayment`, the installment transfer reads its fields).
 */
@Keep
data class MonthlyCalculateAmount(
    val index: Int,
    val period: Int?,
    val amount: Long?,
    val commissionAmount: Long?,
    val percentage: Double?,
    val totalAmount: Long?,
    val isLimitSufficient: Boolean?,
)
