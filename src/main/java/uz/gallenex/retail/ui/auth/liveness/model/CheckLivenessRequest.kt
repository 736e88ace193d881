package uz.gallenex.retail.ui.auth.liveness.model

import uz.myid.android.sdk.Jm4

/**
 * The strings passed to Jm4 match the property names, secret and base64.
 */
data class CheckLivenessRequest(
    @Jm4("secret")val secret :String,
    @Jm4("base64")val base64 :String
)
