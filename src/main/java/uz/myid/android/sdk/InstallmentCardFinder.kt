/*
 * Finds the installment card in a received card list and stores it as the owner's selected card.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function1

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class InstallmentCardFinder(val owner: CardsFragment) : Lambda(1), Function1<List<Card>?, Unit> {
    override fun invoke(pProductTypes: List<Card>?) {
        // The first match wins, with no match the selected card becomes null, and a null list
        // throws.
        val card = pProductTypes!!.find { it.productType == "INSTALLMENT" }
        owner.selectedCard = card
    }
}
