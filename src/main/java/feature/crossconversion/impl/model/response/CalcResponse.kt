/*
 * Maps a calculation reply parsed by Gson, where each field is nullable, so an absent JSON key
 * yields null rather than a default.
 */
package feature.crossconversion.impl.model.response

import com.google.gson.annotations.SerializedName


/**
 * Sender and recipient share one shape, while currency and code are read as Double and rate as a
 * String.
 */
internal data class CalcResponse(
    @SerializedName("amount")
    val amount: Double?,

    @SerializedName("currency")
    val currency: Double?,

    @SerializedName("agentTranId")
    val agentTranId: String?,

    @SerializedName("authorized")
    val authorized: Boolean?,

    @SerializedName("sender")
    val sender: CalcSenderResponse?,

    @SerializedName("recipient")
    val recipient: CalcSenderResponse?,

    @SerializedName("rate")
    val rate: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("success")
    val success: Boolean?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("code")
    val code: Double?
)
