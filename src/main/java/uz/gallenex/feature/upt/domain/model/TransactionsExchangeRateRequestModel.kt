/*
 * Carries exchange rate query inputs, where only bin may be null.
 */
package uz.gallenex.feature.upt.domain.model

class TransactionsExchangeRateRequestModel(
    val transferTypeId: Long,
    val paymentSource: String,
    val paymentSourceType: String,
    val bin: String?,
    val senderCurrency: String,
    val receiverCurrency: String
)
