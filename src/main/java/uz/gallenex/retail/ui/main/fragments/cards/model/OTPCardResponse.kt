/*
 * Models the card OTP step's response, read through Gson's @SerializedName keys, with the JSON key
 * "hash" mapped to the property hashCode. Every field is nullable, so any key the answer omits is
 * read as null.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class OTPCardResponse(
    @SerializedName("hash")
    val hashCode: String?,
    @SerializedName("maskedPhoneNumber")
    val maskedPhoneNumber: String?,
    @SerializedName("otpSavedId")
    val otpSavedId: Long?,
    @SerializedName("leftSeconds")
    val leftSeconds: Long?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("verified")
    val verified: Boolean?,
    @SerializedName("otpNotRequired")
    val otpNotRequired: Boolean?
)
