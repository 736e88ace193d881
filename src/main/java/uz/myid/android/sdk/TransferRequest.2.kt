/*
 * Builds a ServicePaymentRequest from the payment state and either a payment or a card transfer
 * request, serializes it with Gson and converts it into a JsonPayload.
 */
package uz.myid.android.sdk

import com.google.gson.Gson
import uz.gallenex.common.card.manager.base.Currency

fun PaymentDetailsState.requestTransfer(
    reqId: Long?,
    tcRequest: CardTransferRequest? = null,
    paymentRequest: PayRequest2? = null
): JsonPayload? {
    // Any exception while building or converting yields null.
    return runCatching {
        val gson = Gson()
        // The payment request is preferred; with both requests null the parameters become an empty
        // string.
        val parameters = paymentRequest?.let { gson.toJson(it) }
            ?: tcRequest?.let { gson.toJson(it) }.orEmpty()

        val servicePaymentParams = ServicePaymentRequest.ServicePaymentParams(
            taskId = Currency.UZS.code,
            taskGroup = recipient.logo,
            rrn = parameters,
            phoneNumber = phoneNumber,
            phoneOperator = phoneOperator
        )

        // A payment request without a details uuid falls back to the card transfer request's uuid.
        val uuid = paymentRequest?.details?.uuid
            .takeIf { paymentRequest != null && it != null }
            ?: tcRequest?.uuid

        val servicePaymentRequest = ServicePaymentRequest(
            taskName = recipient.jsonContent?.shortName,
            transactionId = reqId,
            refRequest = uuid,
            taskSubGroup = recipient.jsonContent?.id,
            subGroupId = recipient.jsonContent?.categoryId,
            groupId = recipient.jsonContent?.id,
            servicePaymentParams = servicePaymentParams,
        )

        val transferRequestJson = gson.toJson(servicePaymentRequest)
        gson.c(JsonPayload::class.java, transferRequestJson)
    }.getOrNull()
}
