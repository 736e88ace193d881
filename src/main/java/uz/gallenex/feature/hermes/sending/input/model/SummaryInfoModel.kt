/*
 * Groups rates, amounts and a transactionId as plain data, not marked @Serializable; only
 * commissionRate and receiverBankCode may be null.
 */
package uz.gallenex.feature.hermes.sending.input.model

data class SummaryInfoModel(
    val rate: Double,
    val currency: String,
    val sendingAmount: Double,
    val commissionRate: Double?,
    val monthlyExchangeRate: Double,
    val commissionAmount: Double,
    val totalAmount: Double,
    val transactionId: Long,
    val receiverBankCode: String?
)
