/*
 * Maps a PayResponse plus caller-supplied sender name and card into a ChequeTransactionData. Each
 * missing field is replaced with an empty string, zero or false, and the given JSON payload is
 * kept as originalPayload.
 */
package uz.gallenex.feature.payment.mobile.main.impl.model.mapper

import uz.myid.android.sdk.ChequeTransactionData
import uz.myid.android.sdk.JsonPayload
import uz.myid.android.sdk.PayResponse

/**
 * transactionId comes from the response's ID and is 0L when absent. recipientLogoUrl passes
 * through and may stay null.
 */
internal fun PayResponse.toChequeModel(
    senderName: String,
    senderCard: String,
    jsonPayload: JsonPayload?
): ChequeTransactionData = ChequeTransactionData(
    senderName = senderName,
    senderCardNumber = senderCard,
    transactionId = ID ?: 0L,
    recipientShortName = recipientShortName ?: "",
    sessionId = sessionId ?: "",
    amount = amount ?: 0.0,
    account = account ?: "",
    currency = currency ?: 0,
    extId = extId ?: "",
    requestTime = requestTime ?: "",
    responseTime = responseTime ?: "",
    responseText = responseText ?: "",
    success = success ?: false,
    status = status ?: "",
    sender = sender?.let {
        // sender and receiver stay null when the response lacks them. Otherwise each text field
        // defaults to an empty string.
        ChequeTransactionData.Item(
            name = it.name ?: "",
            amount = it.amount ?: "",
            commissionAmount = it.commissionAmount ?: "",
            commission = it.commission ?: "",
            currency = it.currency ?: ""
        )
    },
    receiver = receiver?.let {
        // Same per-field defaults as the sender item.
        ChequeTransactionData.Item(
            name = it.name ?: "",
            amount = it.amount ?: "",
            commissionAmount = it.commissionAmount ?: "",
            commission = it.commission ?: "",
            currency = it.currency ?: ""
        )
    },
    recipientLogoUrl = recipientLogoUrl,
    originalPayload = jsonPayload,
)
