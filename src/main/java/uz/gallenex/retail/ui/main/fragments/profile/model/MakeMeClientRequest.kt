/*
 * Request body carrying only the mobile phone number, serialized by Gson.
 */
package uz.gallenex.retail.ui.main.fragments.profile.model

import com.google.gson.annotations.SerializedName


data class MakeMeClientRequest(
    @SerializedName("phoneMobile") val phoneMobile: String,
)
