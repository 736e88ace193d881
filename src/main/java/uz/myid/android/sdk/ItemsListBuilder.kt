/*
 * Draws one row of a paged transaction list in Compose. Unless the composer can skip the row, it
 * fetches the item at index and draws a TransferCard whose click handler carries that transaction.
 * A one-unit divider follows the card. A not-yet-loaded (null) item draws nothing.
 */
package uz.myid.android.sdk

import androidx.paging.compose.LazyPagingItems

internal class ItemsListBuilder(
    val itemProvider: LazyPagingItems<TransactionItem>,
    val onItemClick: (TransactionClickEvent) -> Unit,
) : ComposableItemsFunction {

    override fun itemContent(items: ItemsScope, index: Int, composer: UiComposer, changed: Int) {
        var flags = changed
        // Records whether the index changed when the caller did not say so
        if (flags and 112 == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        // Example: changed = 128 with the index unchanged becomes 144, and 144 and 721 = 144, so
        // the row is skipped. With the index changed it becomes 160, and 160 and 721 = 128, so the
        // row is drawn.
        if (flags and 721 == 144 && composer.isSkipping) {
            composer.skipToGroupEnd()
        } else {
            val transaction = itemProvider.get(index)
            if (transaction != null) {
                TransferCard(transaction, null, ItemClickHandler(onItemClick, transaction), composer, 8, 2)
                ListDivider(androidx.compose.foundation.layout.h.d(androidx.compose.ui.d.a.b, 1), composer)
            }
        }
    }
}
