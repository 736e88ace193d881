/*
 * Confirms a transaction with the entered OTP through the repository. On success it publishes a
 * Success effect holding receipt arguments built from the result; on failure it publishes an Error
 * effect with the message.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.domain.model.ConfirmTransactionRequestModel
import uz.gallenex.feature.upt.flow.api.args.UptSendingChequeArg

suspend fun TransactionConfirmationViewModel.verifyOtp(
    otp: String,
    transaction: OtpState3,
) {
    // The state's otpId is sent in the base64Pin field together with the code.
    val requestModel = ConfirmTransactionRequestModel(code = otp, base64Pin = transaction.otpId)
    repository.get().confirmTransaction(requestModel)
        .onSuccess { result ->
            with(result) {
                // Missing numbers fall back to 0 or 0.0 and missing strings to empty, while
                // receiverPaymentDestination and deliveryTimeNote are passed through unchanged.
                val model = UptSendingChequeArg(
                    transactionId = transactionId ?: 0L,
                    referenceNumber = referenceNumber ?: 0L,
                    exchangeRate = exchangeRate ?: 0.0,
                    senderPan = senderMaskedPaymentSource ?: "",
                    senderFullName = senderPaymentSourceName ?: "",
                    receiverPaymentSource = receiverPaymentDestination,
                    receiverFullName = receiverFullName ?: "",
                    sumAmount = transferAmount ?: 0L,
                    sumCurrency = transferAmountCurrency ?: "",
                    transactionStatus = status ?: "",
                    transactionDateTime = transactionDateTime ?: "",
                    commissionAmount = commissionAmount ?: 0L,
                    commissionCurrency = commissionCurrency ?: "",
                    totalAmount = totalAmount ?: 0L,
                    totalCurrency = totalAmountCurrency ?: "",
                    deliveryTimeNote = deliveryTimeNote
                )
                publish(Effect.Success(model))
            }
        }
        .onFailure {
            // A failure with no message produces an Error holding an empty string.
            publish(Effect.Error(it.message ?: ""))
        }
}
