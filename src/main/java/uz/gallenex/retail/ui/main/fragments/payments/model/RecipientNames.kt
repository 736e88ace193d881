package uz.gallenex.retail.ui.main.fragments.payments.model

import uz.myid.android.sdk.Jm4

/**
 * Every language is nullable, so a caller must handle a missing translation.
 */
data class RecipientNames(
    @Jm4("en") val en: String?,
    @Jm4("uz") val uz: String?,
    @Jm4("ru") val ru: String?
)
