/*
 * Wraps the cards found under the cardsList JSON key, or null when absent.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


data class CardsListModel(
    @SerializedName("cardsList")
    val cardsList: List<CardsListItem>? = null
)
