/*
 * Renders one lazy-list row: a full-width TransferCard for items[index], followed by a 1 dp
 * divider. The card's click handler is built with onItemClick and that row's item. Before drawing,
 * it folds composer.changed checks on the scope and the index into a bitmask and skips the group
 * when neither changed and the composer is skipping.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ItemListContent(
    private val items: List<TransactionItem>,
    private val onItemClick: (TransactionItem) -> Unit
) : ComposableItemsFunction {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        index2: Int
    ) {
        val index3: Int
        if ((index2 and 6) == 0) {
            index3 =
                (if (composer.changed(lazyItemScope)) 4 else 2) or index2
        } else {
            index3 = index2
        }
        // Example: index2 = 128 with both unchanged gives 128|2|16 = 146, and masking with 0x93
        // keeps 146, so the row is skipped. index2 = 0 gives 18 and always draws.
        if (((if ((index2 and 0x30) == 0) index3 or (if (composer.changed(index)) 32 else 16) else index3) and 0x93) == 146) {
            val composer2: Composer = composer
            if (composer2.skipping) {
                composer2.skipToGroupEnd()
                return
            }
        }
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        composer.startReplaceGroup(522890639)
        TransferCard(
            item = item,
            modifier = Modifier.fillMaxWidth(1.0f),
            onItemClick = ItemClickHandler(onItemClick, item),
            composer = composer,
            i = 56,
            i2 = 0
        )
        ClickDebounce.Divider(Modifier.height(1.dp), composer)
        composer.endReplaceGroup()
    }
}
