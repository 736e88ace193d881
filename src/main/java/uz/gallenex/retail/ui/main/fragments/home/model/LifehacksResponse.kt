/*
 * Holds one lifehack entry mapped by Gson from JSON. Banner, image, title, message and link values
 * are kept in separate En, Ru and Uz variants.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All properties are nullable, so keys missing from the JSON stay null. The url fields are typed
 * Any?, so they accept any JSON type. Serializable allows the whole object to go through Java
 * serialization.
 */
data class LifehacksResponse(
    @SerializedName("bannerUrlEn") val bannerUrlEn: String?,
    @SerializedName("bannerUrlRu") val bannerUrlRu: String?,
    @SerializedName("bannerUrlUz") val bannerUrlUz: String?,
    @SerializedName("enMessage") val enMessage: String?,
    @SerializedName("enTitle") val enTitle: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("imageUrlEn") val imageUrlEn: String?,
    @SerializedName("imageUrlRu") val imageUrlRu: String?,
    @SerializedName("imageUrlUz") val imageUrlUz: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("priority") val priority: Int?,
    @SerializedName("ruMessage") val ruMessage: String?,
    @SerializedName("ruTitle") val ruTitle: String?,
    @SerializedName("startDate") val startDate: String?,
    @SerializedName("urlEn") val urlEn: Any?,
    @SerializedName("urlRu") val urlRu: Any?,
    @SerializedName("urlUz") val urlUz: Any?,
    @SerializedName("uzMessage") val uzMessage: String?,
    @SerializedName("uzTitle") val uzTitle: String?,
    @SerializedName("isWhite") val isWhite: Boolean?
) : Serializable
