package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Request body; the password, login and deviceToken keys come from the Jm4 annotations.
 */
data class SetPinRequest(

    @Jm4("password")
    val password: String,

    @Jm4("login")
    val login: String,

    @Jm4("deviceToken")
    val deviceToken: String,

    )
