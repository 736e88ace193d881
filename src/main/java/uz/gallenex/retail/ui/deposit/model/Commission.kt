/*
 * Three commission figures as doubles, each defaulting to 0.0, so Commission() builds an all-zero
 * value.
 */
package uz.gallenex.retail.ui.deposit.model

data class Commission(
    val commission: Double = 0.0,
    val commissionAmount: Double = 0.0,
    val amountWithCommission: Double = 0.0
)
