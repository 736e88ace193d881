/*
 * Serializable limit response whose fields all default to null, so missing JSON keys still decode.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.payments.pay.data.rest.response.InstallmentLimitResponse")
data class InstallmentLimitResponse(
    val pan: String? = null,
    val currentLimit: Long? = null,
    val isMultiTermBin: Boolean? = null,
    val limits: List<InstallmentMonthlyLimit>? = null,
) : ApiResponse
