/*
 * Holds an installment review result as a serializable API response. Every property is nullable
 * and defaults to null, so a key missing from the JSON decodes to null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the serial name used for polymorphic serialization, and the JSON
 * keys mix snake_case and camelCase, so each property maps its key explicitly.
 */
@Serializable
@SerialName("uz.gallenex.feature.installment.review.stage.data.rest.response.System")
class InstallmentReviewResponse(
    @SerialName("product_id") val productId: Long? = null,
    @SerialName("approved_amount") val approvedAmount: String? = null,
    @SerialName("approved_term") val approvedTerm: String? = null,
    @SerialName("reasonMsg") val reasonMsg: String? = null,
    @SerialName("reasonMsgUZ") val reasonMsgUZ: String? = null,
    @SerialName("reasonMsgEN") val reasonMsgEN: String? = null,
    @SerialName("merchant") val merchant: String? = null,
    @SerialName("unique_id") val uniqueId: String? = null,
    @SerialName("device_id") val deviceId: String? = null,
    @SerialName("cardPAN") val cardPan: String? = null,
    @SerialName("process_name") val processName: String? = null,
    @SerialName("loan_date") val loanDate: String? = null,
    @SerialName("application_status") val applicationStatus: Int? = null,
    @SerialName("language") val language: String? = null,
) : ApiResponse
