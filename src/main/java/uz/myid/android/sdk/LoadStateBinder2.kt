/*
 * Mirrors paging load states on the invoices screen each time they change. The retry button shows
 * only when the refresh failed, and the progress bar only while refreshing. The empty-list view
 * shows only when nothing is loading and the adapter has no items. A refresh error is also logged.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class LoadStateBinder2(@JvmField val fragment: InvoicesFragment,
                       @JvmField val adapter: InvoicesAdapter) : (CombinedLoadStates) -> Unit {
    override fun invoke(loadStates: CombinedLoadStates) {
        val states = loadStates
        val retry: View = fragment.getBinding20().retryButton
        val isError = states.refresh is LoadState.Error
        retry.setVisibility(if ((isError)) View.VISIBLE else View.GONE)
        val progress: View = fragment.getBinding20().prograssBar
        val isLoading = states.refresh is LoadState.Loading
        progress.setVisibility(if ((isLoading)) View.VISIBLE else View.GONE)
        if (states.refresh is LoadState.Error) {
            val errorState = states.refresh
            Log2.logErrorThrowable((errorState as LoadState.Error).error)
        }
        val emptyList: View = fragment.getBinding20().emptyListContent
        // 0 equals View.VISIBLE. A failed refresh with no items counts as not loading, so the
        // empty view shows together with the retry button.
        var i = if (!isLoading && adapter.itemCount == 0) 0 else View.GONE
        emptyList.setVisibility(i)
    }
}
