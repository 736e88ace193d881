/*
 * Gson request body that pairs a phone number, sent under the key username, with an AppsFlyer ID.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class AppsflyerRequest(
    @SerializedName("username")  val phoneNumber: String,
    @SerializedName("appsFlyerId") val appsFlyerId: String
)
