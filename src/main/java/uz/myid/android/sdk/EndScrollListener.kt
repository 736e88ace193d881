/*
 * Calls the callback while forward scrolling keeps the last item of a LinearLayoutManager list in
 * view.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class EndScrollListener(
    private val onScrollEnd: () -> Unit,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only positive deltas count, so upward or leftward scrolls never fire it.
        if (dy > 0 || dx > 0) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val linearLayoutManager = layoutManager
                val visibleItemCount = linearLayoutManager.childCount
                val totalItemCount = linearLayoutManager.itemCount
                val firstVisibleItemPosition =
                    linearLayoutManager.findFirstVisibleItemPosition()
                // For example, 10 visible children from position 40 of 50 items gives 50 >= 50, so
                // it fires, and it fires again on each further forward scroll event there.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                    onScrollEnd.invoke()
                }
            }
        }
    }
}
