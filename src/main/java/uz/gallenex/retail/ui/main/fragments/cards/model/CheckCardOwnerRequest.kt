/*
 * Request body for Gson carrying agentTranId and the from and to CardPan values, and callers who
 * omit authorized or amount send true and 0.0.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class CheckCardOwnerRequest(
    @SerializedName("agentTranId") val agentTranId: String,
    @SerializedName("from") val from: CardPan,
    @SerializedName("to") val to: CardPan,
    @SerializedName("authorized") val authorized: Boolean = true,
    @SerializedName("amount") val amount: Double = 0.0
)
