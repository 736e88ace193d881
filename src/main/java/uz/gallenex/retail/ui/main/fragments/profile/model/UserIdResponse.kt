/*
 * Holds a customer user ID and registration date, both nullable; the JSON key "registeredDate"
 * fills the registrationDate property.
 */
package uz.gallenex.retail.ui.main.fragments.profile.model

import com.google.gson.annotations.SerializedName


data class UserIdResponse(
    @SerializedName("customerUserId") val customerUserId: String?,
    @SerializedName("registeredDate") val registrationDate: String?,
)
