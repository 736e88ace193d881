/*
 * Maps a user's login and language key for Gson; password defaults to null when not given.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class User(

    @SerializedName("login")
    val login: String,
    @SerializedName("langKey")
    val langKey: String,
    @SerializedName("password")
    val password: String? = null

)
