/*
 * Gson request body for a commission calculation; from and to both use CalFrom, amount defaults to
 * zero and promo to null.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


data class CalculateCommissionRequest(
    @SerializedName("agentTranId") val agentTranId: String,
    @SerializedName("from") val from: CalFrom,
    @SerializedName("to") val to: CalFrom,
    @SerializedName("amount") val amount: Double = 0.00,
    @SerializedName("promo") val promo: Promo? = null
)
