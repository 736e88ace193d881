package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Response body; details may be null, so callers must check it before use.
 */
data class SecretKeyResponse(

    @Jm4("details")
    val details: ResponseDetails?,

    @Jm4("code")
    val code: Int,

    @Jm4("message")
    val message: String,

    @Jm4("success")
    val success: Boolean,

    )
