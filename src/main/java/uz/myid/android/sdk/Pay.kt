/*
 * Holds one payment record as Gson reads it from JSON, with each property bound to the key named
 * in its SerializedName. Every field is nullable, so keys missing from the JSON leave null values.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class Pay(
    @SerializedName("id") val id: Int?,
    @SerializedName("code") val code: String?,
    @SerializedName("recipient") val recipient: PaymentRecipient?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("flow") val flow: String?,
    @SerializedName("status") val status: String?,

    @SerializedName("createdBy") val createdBy: String?,
    @SerializedName("createDate") val createDate: String?,
    @SerializedName("tranDate") val tranDate: String?,
    @SerializedName("lastModifiedBy") val lastModifiedBy: String?,
    @SerializedName("lastModifiedDate") val lastModifiedDate: String?,
)
