package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Token and hash may be null, so callers must check statusCode before using either.
 */
data class AuthResponseV2(
    @Jm4("id_token") val token: String?,
    @Jm4("status_code") val statusCode: Int,
    @Jm4("hash_for_token") val hash: String?
)
