/*
 * Gson model for a face-pay registration request body: six nullable strings, each mapped to a
 * snake_case JSON key, so any field may be left null.
 */
package uz.gallenex.retail.ui.main.fragments.facePay.model

import com.google.gson.annotations.SerializedName


data class RegisterFacePay(
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("card_token")
    val cardToken: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("pinfl")
    val pinfl: String?

)
