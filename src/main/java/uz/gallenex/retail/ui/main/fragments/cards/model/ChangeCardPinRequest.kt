/*
 * Gson serializes the maskedPan and pin strings under keys with the same names.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class ChangeCardPinRequest(
    @SerializedName("maskedPan")
    val maskedPan: String,
    @SerializedName("pin")
    val pin: String
)
