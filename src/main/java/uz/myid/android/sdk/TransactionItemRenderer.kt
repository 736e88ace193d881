/*
 * Composes the paged transaction row for one list index, skipping when the index is known
 * unchanged.
 */
package uz.myid.android.sdk

import androidx.paging.compose.LazyPagingItems
import uz.gallenex.feature.transactions.main.data.model.cell.Transaction

class TransactionItemRenderer(
    private val transactions: LazyPagingItems<Transaction>,
    private val onTransactionClick: (Transaction) -> Unit,
) : ComposableItemsFunction<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyListScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val changedLast: Int
        // Bits 112 hold the index's change state; when the caller gives none, the composer is
        // asked: 32 changed, 16 same.
        if ((changed and 112) == 0) {
            changedLast = changed or (if (composer.changed(index)) 32 else 16)
        } else
            changedLast = changed
        // Example: changed = 128 with an unchanged index gives 144, and 144 and 721 = 144, so a
        // skipping composer jumps ahead.
        if ((changedLast and 721) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // LazyPagingItems returns null for a placeholder that is not loaded yet, and then
            // nothing is emitted for that index.
            val transactionItem = transactions[index]
            if (transactionItem != null) {
                TransactionComposables.TransactionItem(transactionItem, onTransactionClick, composer, 8)
            }
        }
    }
}
