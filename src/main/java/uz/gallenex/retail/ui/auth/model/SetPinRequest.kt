package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


/**
 * Request body; the password, login and deviceToken keys come from the SerializedName annotations.
 */
data class SetPinRequest(

    @SerializedName("password")
    val password: String,

    @SerializedName("login")
    val login: String,

    @SerializedName("deviceToken")
    val deviceToken: String,

    )
