package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * type and currency have defaults, so callers pass only params.
 */
data class CardPan(
    @Jm4("params") val params: Pan,
    @Jm4("type") val type: String = "PAN",
    @Jm4("currency") val currency: Int = 860,
)
