package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * Each field defaults to null, so the object can be built with no arguments and absent keys stay
 * null.
 */
data class CheckAddCardOTP(
    @Jm4("code")
    val code: String? = null,

    @Jm4("verified")
    val verified: Boolean? = null,

    @Jm4("hash")
    val hash: String? = null,
)
