package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * The password defaults to null, so a User can be built from login and langKey alone.
 */
data class User(

    @Jm4("login")
    val login: String,
    @Jm4("langKey")
    val langKey: String,
    @Jm4("password")
    val password: String? = null

)
