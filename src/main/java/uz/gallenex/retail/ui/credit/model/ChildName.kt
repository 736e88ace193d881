package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * The id is typed Any, so callers must check its runtime type before using it.
 */
data class ChildName(
    @Jm4("nameRu")
    val nameRu: String? = null,

    @Jm4("id")
    val id: Any? = null,

    @Jm4("nameEn")
    val nameEn: String? = null,

    @Jm4("nameUz")
    val nameUz: String? = null,
)
