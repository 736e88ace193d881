/*
 * Holds the reply to a conversion request, with each party described by SenderResponse and an
 * optional status message.
 */
package feature.crossconversion.impl.model.response

import com.google.gson.annotations.SerializedName


/**
 * Here success is non-null, so Gson leaves it false when its key is missing.
 */
internal data class ConvertResponse(
    @SerializedName("amount")
    val amount: Double?,

    @SerializedName("agentTranId")
    val agentTranId: String?,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("sender")
    val sender: SenderResponse?,

    @SerializedName("recipient")
    val recipient: SenderResponse?,

    @SerializedName("statusMessage")
    val statusMessage: String?
)
