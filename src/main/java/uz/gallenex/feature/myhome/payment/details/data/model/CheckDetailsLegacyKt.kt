/*
 * Converts a CheckDetails into the SDK's legacy request and response pair. The request is copied
 * field by field, with params mapped through MyHomeMappers. The response is built inside
 * runCatching, so any failure while building it makes the whole conversion return null.
 */
package uz.gallenex.feature.myhome.payment.details.data.model

import uz.myid.android.sdk.LegacyCheckRequest
import uz.myid.android.sdk.LegacyCheckResponse
import uz.myid.android.sdk.MyHomeMappers

// Returns null when a required field of the check response is missing.
internal fun CheckDetails.toLegacy(legacyMapper: MyHomeMappers): CheckDetailsLegacy? {
    // The request mapping has no failing checks: when params is null it stays null and is not
    // mapped.
    val checkRequest = LegacyCheckRequest(
        agentTranId = checkRequest.agentTranId,
        recipientId = checkRequest.recipientId,
        amount = checkRequest.amount,
        account = checkRequest.account,
        params = checkRequest.params?.let { MyHomeMappers.toLegacyParams(it) }
    )
    // runCatching catches any exception, so a null required field (requireNotNull throws) or a
    // failing currency conversion yields null. A missing sessionId becomes an empty string
    // instead, and a missing amount becomes 0.0, which then looks the same as a real zero.
    val checkResponse = checkResponse.runCatching {
        LegacyCheckResponse(
            id = id,
            recipientShortName = requireNotNull(recipientShortName),
            sessionId = sessionId.orEmpty(),
            amount = amount?.toDouble() ?: 0.0,
            account = requireNotNull(account),
            currency = requireNotNull(currency).toInt(),
            extId = requireNotNull(extId),
            requestTime = requireNotNull(requestTime),
            responseTime = requireNotNull(responseTime),
            responseText = requireNotNull(responseText),
            success = requireNotNull(success),
            status = requireNotNull(status),
            data = data,
            gatewayName = gatewayName,
            sender = sender?.let { MyHomeMappers.toLegacyItem(it) },
            receiver = receiver?.let { MyHomeMappers.toLegacyItem(it) }
        )
    }.getOrNull() ?: return null
    // Reached only when the response was built; both parts are then wrapped together.
    return CheckDetailsLegacy(checkRequest, checkResponse)
}
