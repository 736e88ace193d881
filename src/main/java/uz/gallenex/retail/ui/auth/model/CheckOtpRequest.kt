/*
 * Gson request body that sends a numeric code together with its hash under the key hashCode.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class CheckOtpRequest (
    @SerializedName("code")
    val code : Int,
    @SerializedName("hashCode")
    val hashCode : String
)
