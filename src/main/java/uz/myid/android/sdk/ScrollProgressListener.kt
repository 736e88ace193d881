/*
 * Reports how far a linear list has scrolled as a whole-number percentage on each scroll callback.
 * Other layout managers and empty lists report nothing.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener that calculates and reports scroll progress.
 */
class ScrollProgressListener(
    private val onScrollLevelChanged: (Int) -> Unit
) : RecyclerView.OnScrollListener() {


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount > 0) {
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // This is the truncated percent of the last fully visible index. With 10 items, index
            // 4 gives 40 and the last item, index 9, gives 90, never 100. With no fully visible
            // item the position is -1, which gives -10.
            val scrollProgress = (lastCompletelyVisibleItemPosition.toDouble() / totalItemCount * 100).toInt()
            onScrollLevelChanged(scrollProgress)
        }
    }
}
