/*
 * Gson-mapped login reply whose fields are all nullable, so callers must null-check id_token,
 * details and success before use.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class LoginResponse(
    @SerializedName("id_token") val id_token: String?,
    @SerializedName("details") val details: ResponseDetails?,
    @SerializedName("code") val code: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?
)
