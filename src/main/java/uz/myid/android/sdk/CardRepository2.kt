/*
 * Declares card access: a plain suspend load and a predicate-based one, both wrapped in Result3,
 * and two stream accessors that take a force flag.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.filter.card.CardFilter

interface CardRepository2 {

    suspend fun getCards(): Result3<List<AbstractCard>>

    fun getCardsState(force: Boolean): WalletFlow

    suspend fun fetchCards(predicate: CardPredicate): Result3<List<AbstractCard>>

    fun filteredCards(force: Boolean, filter: CardFilter): CardFlowCollectorHolder
}
