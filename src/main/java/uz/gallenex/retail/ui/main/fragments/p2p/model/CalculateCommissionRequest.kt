package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * amount falls back to 0.00 and promo to null when omitted; from and to share one type.
 */
data class CalculateCommissionRequest(
    @Jm4("agentTranId") val agentTranId: String,
    @Jm4("from") val from: CalFrom,
    @Jm4("to") val to: CalFrom,
    @Jm4("amount") val amount: Double = 0.00,
    @Jm4("promo") val promo: Promo? = null
)
