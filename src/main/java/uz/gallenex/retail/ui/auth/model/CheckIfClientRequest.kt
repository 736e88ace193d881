/*
 * Gson request body that carries only a login, sent under the key login.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class CheckIfClientRequest(
    @SerializedName("login") val login: String
)
