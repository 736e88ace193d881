package uz.gallenex.retail.ui.main.model

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.myid.android.sdk.Jm4

/**
 * Request body wraps the full Card objects under the "cards" key.
 */
data class GetCardsRequest(
    @Jm4("cards") val cards: List<Card>,
)
