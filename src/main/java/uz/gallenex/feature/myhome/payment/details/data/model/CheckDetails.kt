/*
 * Pairs a check request with its response; toLegacy converts both together into
 * CheckDetailsLegacy.
 */
package uz.gallenex.feature.myhome.payment.details.data.model

import uz.gallenex.feature.myhome.common.data.model.request.CheckRequest
import uz.gallenex.feature.myhome.common.data.model.response.CheckResponse

data class CheckDetails(
    val checkRequest: CheckRequest,
    val checkResponse: CheckResponse
)
