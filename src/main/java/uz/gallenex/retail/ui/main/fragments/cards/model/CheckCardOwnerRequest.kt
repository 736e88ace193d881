package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * Only agentTranId and both pans must be given; authorized defaults to true and amount to 0.0.
 */
data class CheckCardOwnerRequest(
    @Jm4("agentTranId") val agentTranId: String,
    @Jm4("from") val from: CardPan,
    @Jm4("to") val to: CardPan,
    @Jm4("authorized") val authorized: Boolean = true,
    @Jm4("amount") val amount: Double = 0.0
)
