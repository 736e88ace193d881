package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/**
 * The stored cards, kept by their token.
 */
interface TokenDao {
    /** Deletes every stored card. */
    fun clear()

    /** Every stored card. */
    suspend fun getCards(): List<Card>

    suspend fun deleteCard(token: String)

    /** Stores the cards, each in place of a stored one with its token. */
    suspend fun insertCards(cards: List<Card>)
}
