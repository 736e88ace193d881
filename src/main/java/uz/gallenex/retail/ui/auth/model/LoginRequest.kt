package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Each Jm4 value is the serialized field name, so renaming a property keeps the wire format. code
 * is nullable and may be omitted.
 */
data class LoginRequest(
    @Jm4("username") val username: String,
    @Jm4("password") val password:String,
    @Jm4("platform") val platform: String,
    @Jm4("device_id") val device_id: String,
    @Jm4("code") val code: String?,
    @Jm4("version") val version : String,
    @Jm4("langKey") val langKey : String,
    @Jm4("name") val name : String,
)
