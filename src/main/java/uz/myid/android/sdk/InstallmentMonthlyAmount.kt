/*
 * Holds one installment option's period, amounts, percentage and limit check; every field is
 * nullable and defaults to null.
 */
package uz.myid.android.sdk

data class InstallmentMonthlyAmount(
    val id: Int? = null,
    val period: Int? = null,
    val amount: Long? = null,
    val commissionAmount: Long? = null,
    val percentage: Double? = null,
    val totalAmount: Long? = null,
    val isLimitSufficient: Boolean? = null
) : ApiResponse
