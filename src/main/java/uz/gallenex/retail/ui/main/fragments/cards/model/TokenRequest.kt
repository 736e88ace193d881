/*
 * Wraps one token, which may be null, under the JSON key "token".
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class TokenRequest(
    @SerializedName("token")
    val token: String?
)
