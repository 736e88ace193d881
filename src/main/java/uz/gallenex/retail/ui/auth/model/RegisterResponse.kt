package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Only details may be null here; code, message and success are non-null properties.
 */
data class RegisterResponse(
    @Jm4("details"  ) val details : ResponseDetails?,
    @Jm4("code"     ) val code    : Int,
    @Jm4("message"  ) val message : String,
    @Jm4("success"  ) val success : Boolean
)
