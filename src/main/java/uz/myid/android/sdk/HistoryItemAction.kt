/*
 * Click action that wraps historyItem as SourceType.HistoryItem for onSelect; the cast throws if
 * the item is not a HistoryModel.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.history.data.model.HistoryModel

class HistoryItemAction(
    val onSelect: (SourceType) -> Unit,
    val historyItem: IdentifiedItem2
) : () -> Unit {

    override fun invoke() {
        onSelect(SourceType.HistoryItem(historyItem as HistoryModel))
    }
}
