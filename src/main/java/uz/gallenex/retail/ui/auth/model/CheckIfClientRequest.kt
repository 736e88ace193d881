package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Only a login is sent, under the key "login".
 */
data class CheckIfClientRequest(
    @Jm4("login") val login: String
)
