/*
 * Copies each OnSpotPaymentsState's category chips into the selector. It skips any list equal to
 * the last one, so an unchanged state doesn't call setItems again.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.chips.ChipSelector

class ChipSelectorBinder(val chipSelector: ChipSelector) : FormEventHandler {
    var lastSelection: ChipItems? = null

    override fun accept2(model: Any) {
        val chips = (model as OnSpotPaymentsState).categoryChipListItems
        val previous = lastSelection
        lastSelection = chips
        if (previous == null || chips != previous) {
            chipSelector.setItems(chips, 0)
        }
    }
}
