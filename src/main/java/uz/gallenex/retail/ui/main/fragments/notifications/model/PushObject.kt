/*
 * Holds one push entry whose fields are all nullable, so callers must handle any key being absent.
 */
package uz.gallenex.retail.ui.main.fragments.notifications.model

import uz.myid.android.sdk.SerializedName

/**
 * state is the only numeric field, while sent arrives as a string.
 */
data class PushObject(
    @SerializedName("text") val text: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("state") val state: Int?,
    @SerializedName("consumer") val consumer: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("campaign") val campaign: String?,
    @SerializedName("sent") val sent: String?,
    @SerializedName("url") val url: String?
)
