/*
 * Gson request body wrapping a list of Card objects under the cards key.
 */
package uz.gallenex.retail.ui.main.model

import com.google.gson.annotations.SerializedName
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

data class GetCardsRequest(
    @SerializedName("cards") val cards: List<Card>,
)
