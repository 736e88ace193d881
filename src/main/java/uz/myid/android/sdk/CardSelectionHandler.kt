/*
 * Picks the first card whose bin PanUtils.isSpecialFullNumber does not flag and sets it as the
 * source on the requisite payment screen. An empty or all-flagged list leaves the screen
 * unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment2

class CardSelectionHandler(val requisiteScreen: RequisitePayFragment2) : (List<Card>) -> Unit {
    override fun invoke(items: List<Card>) {
        val list = items.filterNot { PanUtils.isSpecialFullNumber(it.bin) }
        if (list.isNotEmpty()) {
            requisiteScreen.updateSource(list[0] as Card)
        }
    }
}
