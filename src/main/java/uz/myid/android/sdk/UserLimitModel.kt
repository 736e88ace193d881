/*
 * Immutable limit figures. Equality and copy cover all seven fields.
 */
package uz.myid.android.sdk

data class UserLimitModel(
    val amountLeft: Long,
    val ccyRate: Double,
    val currency: String,
    val periodType: String,
    val monthlyLimit: Long,
    val minAmount: Long,
    val maxAmount: Long
)
