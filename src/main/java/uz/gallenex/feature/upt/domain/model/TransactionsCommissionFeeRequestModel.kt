/*
 * Carries four commission fee query inputs, all required and non-null.
 */
package uz.gallenex.feature.upt.domain.model

class TransactionsCommissionFeeRequestModel(
    val amount: Long,
    val receiverCountryCode: String,
    val transferTypeCode: String,
    val receiverCurrency: String
)
