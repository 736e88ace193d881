/*
 * Renders the transaction at index i as a full-width transfer card followed by a 1 dp divider,
 * inside a lazy list item.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.InstallmentItemsContent(items: List<TransactionItem>, i: Int) {
    val item = items[i]
    TransferCard(item, Modifier.fillMaxWidth())
    TransferItemViews.Divider(Modifier.height(1.dp))
}
