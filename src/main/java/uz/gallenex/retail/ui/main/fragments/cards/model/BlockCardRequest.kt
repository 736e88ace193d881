package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * Jm4 names fix the serialized keys for card, stopCause and stopDesc.
 */
data class BlockCardRequest(
    @Jm4("card") val card: String,
    @Jm4("stopCause") val stopCause: String,
    @Jm4("stopDesc") val stopDesc: String
)
