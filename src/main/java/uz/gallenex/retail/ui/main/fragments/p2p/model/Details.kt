package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * All three language texts are required non-null strings with no defaults.
 */
data class Details(
    @Jm4("uz") val uz: String,
    @Jm4("ru") val ru: String,
    @Jm4("en") val en: String
)
