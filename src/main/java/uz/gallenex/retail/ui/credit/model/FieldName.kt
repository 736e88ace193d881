package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * All fields default to null, so any may be absent; id accepts any type.
 */
data class FieldName(
        @Jm4("nameRu") val nameRu: String? = null,
        @Jm4("id") val id: Any? = null,
        @Jm4("nameEn") val nameEn: String? = null,
        @Jm4("nameUz") val nameUz: String? = null
)
