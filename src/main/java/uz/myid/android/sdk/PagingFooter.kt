package uz.myid.android.sdk

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/** The paged list followed by [footer], which shows how the next page loads. */
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.withFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
    addLoadStateListener { footer.loadState = it.append }
    return ConcatAdapter(this, footer)
}
