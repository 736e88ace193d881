package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Every field is nullable, so a response missing any key still parses; callers must null-check.
 */
data class LoginResponse(
    @Jm4("id_token") val id_token: String?,
    @Jm4("details") val details: ResponseDetails?,
    @Jm4("code") val code: Int?,
    @Jm4("message") val message: String?,
    @Jm4("success") val success: Boolean?
)
