package uz.gallenex.retail.ui.main.fragments.home.model

import java.io.Serializable
import uz.myid.android.sdk.Jm4

/**
 * Every field is nullable, so a payload that omits any key still maps; callers must pick the
 * language variant themselves and handle null. Serializable lets instances travel in a Bundle or
 * Intent, which requires every field type to be serializable too, including the Any url values.
 */
data class LifehacksResponse(
    @Jm4("bannerUrlEn") val bannerUrlEn: String?,
    @Jm4("bannerUrlRu") val bannerUrlRu: String?,
    @Jm4("bannerUrlUz") val bannerUrlUz: String?,
    @Jm4("enMessage") val enMessage: String?,
    @Jm4("enTitle") val enTitle: String?,
    @Jm4("endDate") val endDate: String?,
    @Jm4("id") val id: String?,
    @Jm4("imageUrlEn") val imageUrlEn: String?,
    @Jm4("imageUrlRu") val imageUrlRu: String?,
    @Jm4("imageUrlUz") val imageUrlUz: String?,
    @Jm4("name") val name: String?,
    @Jm4("priority") val priority: Int?,
    @Jm4("ruMessage") val ruMessage: String?,
    @Jm4("ruTitle") val ruTitle: String?,
    @Jm4("startDate") val startDate: String?,
    @Jm4("urlEn") val urlEn: Any?,
    @Jm4("urlRu") val urlRu: Any?,
    @Jm4("urlUz") val urlUz: Any?,
    @Jm4("uzMessage") val uzMessage: String?,
    @Jm4("uzTitle") val uzTitle: String?,
    @Jm4("isWhite") val isWhite: Boolean?
) : Serializable
