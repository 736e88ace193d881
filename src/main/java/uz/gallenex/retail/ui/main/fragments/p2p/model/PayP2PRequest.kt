package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * agentTranId is the only property without a Jm4 key. The same P2PFrom type is used for both
 * sender and receiver.
 */
data class PayP2PRequest(
    val agentTranId: String,
    @Jm4("from") val from: P2PFrom,
    @Jm4("to") val to: P2PFrom,
    @Jm4("amount") val amount: Double,
    @Jm4("currency") val currency: Int?,
)
