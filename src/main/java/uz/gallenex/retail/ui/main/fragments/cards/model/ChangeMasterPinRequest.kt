/*
 * Gson serializes the token and pin strings under keys with the same names.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class ChangeMasterPinRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("pin")
    val pin: String
)
