package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


/**
 * SerializedName supplies each field's serialized key; unique_id, device_id, cardPAN and language may be
 * absent, while the other fields are required.
 */
data class System(
    @SerializedName("unique_id") val unique_id: String?,
    @SerializedName("device_id") val device_id: String?,
    @SerializedName("cardPAN") val cardPAN: String?,
    @SerializedName("process_name") val process_name: String,
    @SerializedName("loan_date") val loan_date: String,
    @SerializedName("application_status") val application_status: Int,
    @SerializedName("language") val language: String? = null,
    @SerializedName("reasonMsg") val reasonMsg: String? = null,
    @SerializedName("reasonMsgUZ") val reasonMsgUZ: String? = null,
    @SerializedName("reasonMsgEN") val reasonMsgEN: String? = null,
    @SerializedName("merchant") val merchant: String? = null
)
