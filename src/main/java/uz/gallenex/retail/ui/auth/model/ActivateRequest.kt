package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Jm4 names give the wire keys, so renaming a property is safe but changing an annotation string
 * changes the payload.
 */
data class ActivateRequest(
    @Jm4("key") val key: String,
    @Jm4("login") val login: String,
    @Jm4("deviceToken") val deviceToken: String
)
