package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * The otp is sent together with its hash; both are required.
 */
data class CheckCardOTP(
    @Jm4("hash")
    val hash: String,
    @Jm4("otp")
    val otp: String
)
