/*
 * Request body for a card PAN: only params must be given, and type and currency have defaults.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class CardPan(
    @SerializedName("params") val params: Pan,
    @SerializedName("type") val type: String = "PAN",
    @SerializedName("currency") val currency: Int = 860,
)
