/*
 * Legacy-SDK counterpart of CheckDetails, produced by toLegacy once the required response fields
 * are present.
 */
package uz.gallenex.feature.myhome.payment.details.data.model

import uz.myid.android.sdk.LegacyCheckRequest
import uz.myid.android.sdk.LegacyCheckResponse

data class CheckDetailsLegacy(
    val checkRequest: LegacyCheckRequest,
    val checkResponse: LegacyCheckResponse
)
