/*
 * Groups client, offer, amounts, product and insurance choice for a repayment date.
 */
package uz.myid.android.sdk

data class RepaymentDateModel(
    val clientId: String,
    val offerId: Long,
    val loanAmount: Long,
    val monthlyAmount: Long,
    val productId: Long,
    val apexInsuranceIsChecked: Boolean?,
    val insuranceKey: String?
)
