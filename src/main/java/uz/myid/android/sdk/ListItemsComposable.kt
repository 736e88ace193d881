/*
 * Compose item content for a lazy list of transactions. For the item at the given index it draws a
 * full-width transfer card followed by a 1dp spacer bar.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ListItemsComposable(private val items: List<TransactionItem>) : Lambda(4), ComposableLambda {
    override fun invoke(gs: LazyItemScope, index: Int, du: Composer, flags: Int) {
        var i = flags.toInt()
        // If the caller left the scope's change bits unset, the composer is asked: 0x4 means
        // changed, 0x2 means unchanged.
        if ((i and 0x6) == 0) {
            i = (flags.toInt() or (if (du.changed(gs)) 0x4 else 0x2))
        }

        // Same for index: 0x20 if it changed, 0x10 if not.
        if ((i and 0x30) == 0) {
            i = i or (if (du.changed(index)) 0x20 else 0x10)
        }

        // The earlier output is reused and the method returns only when the flags masked with 0x93
        // give exactly 0x92 (unchanged bits 0x2 and 0x10 plus 0x80, with 0x1 clear) and the
        // composer is skipping.
        if ((i and 0x93).toInt() == 0x92 && du.skipping) {
            du.skipToGroupEnd()
            return
        }


        // index must lie within items, or the list lookup throws.
        val item: TransactionItem = items[index]

        // Paired with endReplaceGroup at the end of the method; an early return in between would
        // leave the group open.
        du.startReplaceGroup(-1664945444)

        TransferItemViews.TransferCard(
            data = item,
            modifier = Modifier
                .fillMaxWidth(),
            key = null,
            du,
            56,
            4
        )

        DemoViews.SpacedBarVertical(modifier = Modifier.height(1.dp), mu = du)
        du.endReplaceGroup()
    }
}
