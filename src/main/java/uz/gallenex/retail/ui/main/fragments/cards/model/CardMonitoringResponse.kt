/*
 * Wraps a card monitoring reply: Gson fills the status fields and the details payload, and any of
 * them is null when missing.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardMonitoringResponse(
    @SerializedName("details") val details: CardMonitoringDetails?,
    @SerializedName("code") val code: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?,
) : Serializable
