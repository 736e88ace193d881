package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Serializes as an object with exactly two nested keys, "user" and "device".
 */
data class RegisterRequest(
    @Jm4("user"  ) val user   : User,
    @Jm4("device") val device : Device,
)
