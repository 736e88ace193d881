/*
 * Wraps a paging list as a no-argument callback that reloads it through refresh.
 */
package uz.myid.android.sdk

import androidx.paging.compose.LazyPagingItems
import uz.gallenex.feature.transactions.main.data.model.cell.Transaction

internal class TransactionRetryAction(@JvmField val holder: LazyPagingItems<Transaction>) : () -> Unit {
    override fun invoke() {
        holder.refresh()
    }
}
