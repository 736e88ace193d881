/*
 * Gson model of a status reply whose status string and success flag are both nullable.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class GetClientRequestStatusResponse(
    @SerializedName("requestStatus")
    val requestStatus: String?,
    @SerializedName("success")
    val success: Boolean?
)
