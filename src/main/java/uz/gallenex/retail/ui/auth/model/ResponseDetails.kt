package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * One message per language key en, ru and uz; all three are non-null properties.
 */
data class ResponseDetails(
    @Jm4("en") val en: String,
    @Jm4("ru") val ru: String,
    @Jm4("uz") val uz: String,
)
