package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment

/**
 * A null list throws. If every card is filtered out, nothing is selected.
 */
class CardsFilterHandler(private val fragment: RequisitePayFragment) : (List<Card>?) -> Unit {
    override fun invoke(list: List<Card>?) {
        // Cards with a special full number are skipped; the first remaining one becomes the source
        val cards = list!!.filter { !PanUtils.isSpecialFullNumber(it.bin) }
        if (cards.isNotEmpty()) {
            fragment.onSourceSelected(cards[0])
        }
    }
}
