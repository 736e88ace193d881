/*
 * Gson request body for a sign-in call that carries credentials, device and app details, a
 * language key and a name.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


/**
 * otpCode and hash default to null, so a first request can leave them out; otpCode is sent under
 * the key code.
 */
data class AuthRequestV2(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("version") val version: String,
    @SerializedName("langKey") val langKey: String,
    @SerializedName("name") val name: String,
    @SerializedName("code") val otpCode: String? = null,
    @SerializedName("hash") val hash: String? = null
)
