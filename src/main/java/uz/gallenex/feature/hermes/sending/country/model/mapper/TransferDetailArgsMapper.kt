/*
 * Merges the transaction init response with the user's earlier choices into the navigation args
 * for the transfer detail screen.
 */
package uz.gallenex.feature.hermes.sending.country.model.mapper

import uz.gallenex.feature.hermes.domain.model.SendingTransactionInitResponseModel
import uz.gallenex.feature.hermes.sending.input.args.HermesSendingTransferDetailArgs

/**
 * Rates, limits, min and max amounts and the transaction id come from the response; country,
 * currency, sending type, receiver, pay type and service id come from the parameters, and bank
 * code and name pass through unchanged, nulls included.
 */
fun SendingTransactionInitResponseModel.toArgs(
    country: String,
    currency: String,
    sendingType: String,
    receiverCardNumber: String,
    receiverBankCode: String?,
    receiverBankName: String?,
    payType: String,
    serviceId: Int,
    receiverFullName: String
): HermesSendingTransferDetailArgs {
    // Named arguments keep each value matched to its field even though the order differs from the
    // args class, where receiverFullName is fifth.
    return HermesSendingTransferDetailArgs(
        country = country,
        currency = currency,
        sendingType = sendingType,
        receiverCardNumber = receiverCardNumber,
        exchangeRate = this.exchangeRate,
        initialMonthlyLimit = this.initialMonthlyLimit,
        maxAmount = this.maxAmount,
        minAmount = this.minAmount,
        monthlyLimitExchangeRate = this.monthlyLimitExchangeRate,
        remainingMonthlyLimit = this.remainingMonthlyLimit,
        transactionId = this.transactionId,
        receiverBankCode = receiverBankCode,
        receiverBankName = receiverBankName,
        payType = payType,
        serviceId = serviceId,
        receiverFullName = receiverFullName,
    )
}
