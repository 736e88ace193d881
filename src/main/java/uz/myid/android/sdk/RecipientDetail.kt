/*
 * Recipient record read from JSON, with each property mapped to its own key, for example name from
 * username.
 */
package uz.myid.android.sdk

data class RecipientDetail(
    @SerializedName("id") val id: Long,
    @SerializedName("username") val name: String,
    @SerializedName("recipientFullName") val fullName: String,
    @SerializedName("recipientCardPan") val cardPan: String,
    @SerializedName("recipientCardMaskedPan") val cardMaskPan: String,
)
