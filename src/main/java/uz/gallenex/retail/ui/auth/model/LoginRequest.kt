package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


/**
 * Each SerializedName value is the serialized field name, so renaming a property keeps the wire format. code
 * is nullable and may be omitted.
 */
data class LoginRequest(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password:String,
    @SerializedName("platform") val platform: String,
    @SerializedName("device_id") val device_id: String,
    @SerializedName("code") val code: String?,
    @SerializedName("version") val version : String,
    @SerializedName("langKey") val langKey : String,
    @SerializedName("name") val name : String,
)
