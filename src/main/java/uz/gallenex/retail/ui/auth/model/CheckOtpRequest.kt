package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * The code is an Int, so an OTP with leading zeros loses them.
 */
data class CheckOtpRequest (
    @Jm4("code")
    val code : Int,
    @Jm4("hashCode")
    val hashCode : String
)
