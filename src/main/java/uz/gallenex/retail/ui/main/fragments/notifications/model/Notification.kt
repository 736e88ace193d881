/*
 * Describes one notification as a serializable record whose JSON keys are mapped through
 * SerializedName, with separate uz, ru and en variants of the title, message and image URL.
 */
package uz.gallenex.retail.ui.main.fragments.notifications.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

/**
 * Only id and the three image URLs are declared non-null; every other field may be null.
 */
data class Notification(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("uzTitle") val uzTitle: String?,
    @SerializedName("ruTitle") val ruTitle: String?,
    @SerializedName("enTitle") val enTitle: String?,
    @SerializedName("startDate") val startDate: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("uzMessage") val uzMessage: String?,
    @SerializedName("ruMessage") val ruMessage: String?,
    @SerializedName("enMessage") val enMessage: String?,
    @SerializedName("imageUrlUz") val imageUrlUz: String,
    @SerializedName("imageUrlRu") val imageUrlRu: String,
    @SerializedName("imageUrlEn") val imageUrlEn: String
): Serializable
