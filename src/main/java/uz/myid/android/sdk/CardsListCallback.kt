/*
 * Turns a nullable card list into aliased cards and hands them to the owner's big-cards view
 * model.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function1

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardsListCallback(val owner: CardDetailsFragment2) : Lambda(1), Function1<List<Card>?, Unit> {
    override fun invoke(p1: List<Card>?) {
        // A null list throws here, and the big-cards view model is never updated.
        val cards = owner.mainViewModel.applyCardAliases(p1!!)
        owner.cardsBigViewModel.setCards(cards)
    }
}
