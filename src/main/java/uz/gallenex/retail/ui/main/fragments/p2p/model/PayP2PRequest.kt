package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


/**
 * agentTranId is the only property without a SerializedName key. The same P2PFrom type is used for both
 * sender and receiver.
 */
data class PayP2PRequest(
    val agentTranId: String,
    @SerializedName("from") val from: P2PFrom,
    @SerializedName("to") val to: P2PFrom,
    @SerializedName("amount") val amount: Double,
    @SerializedName("currency") val currency: Int?,
)
