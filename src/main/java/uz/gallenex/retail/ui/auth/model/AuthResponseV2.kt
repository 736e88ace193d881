/*
 * Gson-parsed sign-in reply with a token and hash that may be absent, plus a status code.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class AuthResponseV2(
    @SerializedName("id_token") val token: String?,
    @SerializedName("status_code") val statusCode: Int,
    @SerializedName("hash_for_token") val hash: String?
)
