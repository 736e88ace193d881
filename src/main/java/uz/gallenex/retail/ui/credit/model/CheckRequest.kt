package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * Both fields default to null; an absent pan or expiry is null, not an empty string.
 */
data class CheckRequest(
    @Jm4("cardPan")
    val cardPan:String? = null,

    @Jm4("expiry")
    val expiry:String? = null
)
