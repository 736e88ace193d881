package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * ccy defaults to null, so a Pan can be built from pan alone.
 */
data class Pan(
    @Jm4("ccy")
    val ccy: Int? = null,
    @Jm4("pan")
    val pan: String
)
