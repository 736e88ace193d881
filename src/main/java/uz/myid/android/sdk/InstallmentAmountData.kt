/*
 * Holds an optional installment amount, currency and list of monthly payments, each null by
 * default.
 */
package uz.myid.android.sdk

data class InstallmentAmountData(
    val amount: Long? = null,
    val currency: Int? = null,
    val monthlyPayments: List<InstallmentMonthlyAmount>? = null
) : IterableElement
