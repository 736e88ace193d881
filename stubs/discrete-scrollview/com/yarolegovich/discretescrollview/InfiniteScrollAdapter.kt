// Stand-in for InfiniteScrollAdapter of the discrete-scrollview library (com.yarolegovich), which no
// served registry has: it wraps a RecyclerView adapter so that its items repeat without end, starting
// in the middle of the range so the list can be scrolled both ways. Only the members the app calls.
package com.yarolegovich.discretescrollview

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollAdapter<T : RecyclerView.ViewHolder> private constructor(
    val wrapped: RecyclerView.Adapter<T>
) : RecyclerView.Adapter<T>() {

    private var recyclerView: RecyclerView? = null

    init {
        wrapped.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
                scrollToCenter()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
        })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        scrollToCenter()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /** One item or none is shown as it is; more repeat without end. */
    override fun getItemCount(): Int = if (wrapped.itemCount > 1) Int.MAX_VALUE else wrapped.itemCount

    override fun getItemViewType(position: Int): Int = wrapped.getItemViewType(getRealPosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T = wrapped.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: T, position: Int) = wrapped.onBindViewHolder(holder, getRealPosition(position))

    /** The wrapped adapter's position that an adapter position shows. */
    fun getRealPosition(position: Int): Int {
        val count = wrapped.itemCount
        return if (count == 0) 0 else position % count
    }

    /** The adapter position of the first item the list shows. */
    val currentPosition: Int
        get() = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.coerceAtLeast(0) ?: 0

    private fun scrollToCenter() {
        val count = wrapped.itemCount
        if (count > 1) {
            val middle = Int.MAX_VALUE / 2
            recyclerView?.scrollToPosition(middle - middle % count)
        }
    }

    companion object {
        @JvmStatic
        fun <T : RecyclerView.ViewHolder> wrap(adapter: RecyclerView.Adapter<T>): InfiniteScrollAdapter<T> =
            InfiniteScrollAdapter(adapter)
    }
}
