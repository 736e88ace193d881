package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * The details field is nullable, while message and success are required non-null.
 */
data class CheckNumberResponse (
    @Jm4("details") val details: String?,
    @Jm4("code") val code: Int,
    @Jm4("message") val message: String,
    @Jm4("success") val success: Boolean
)
