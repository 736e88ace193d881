// Stand-in for DiscreteScrollView of the discrete-scrollview library (com.yarolegovich), which no
// served registry has: a horizontal list that snaps one item to its centre, changes the items by
// their distance from the centre through an item transformer, and tells listeners which item is
// current. Only the members the app calls.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer

class DiscreteScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    fun interface OnItemChangedListener<T : ViewHolder> {
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    interface ScrollStateChangeListener<T : ViewHolder> {
        fun onScrollStart(currentItemHolder: T, adapterPosition: Int)
        fun onScrollEnd(currentItemHolder: T, adapterPosition: Int)
        fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: T?, newCurrent: T?)
    }

    private val itemChangedListeners = ArrayList<OnItemChangedListener<ViewHolder>>()
    private val scrollStateListeners = ArrayList<ScrollStateChangeListener<ViewHolder>>()
    private var transformer: DiscreteScrollItemTransformer? = null
    private var scrollConfig = DSVScrollConfig.ENABLED
    private var slideOnFling = false

    /** The adapter position of the item at the centre. */
    var currentItem: Int = 0
        private set

    init {
        layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun canScrollHorizontally() = scrollConfig != DSVScrollConfig.DISABLED
        }
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val holder = findViewHolderForAdapterPosition(currentItem)
                if (newState == SCROLL_STATE_DRAGGING && holder != null) {
                    scrollStateListeners.forEach { it.onScrollStart(holder, currentItem) }
                }
                if (newState == SCROLL_STATE_IDLE) {
                    val centre = centreChild() ?: return
                    val position = getChildAdapterPosition(centre)
                    val centreHolder = getChildViewHolder(centre)
                    scrollStateListeners.forEach { it.onScrollEnd(centreHolder, position) }
                    if (position != currentItem && position != NO_POSITION) {
                        currentItem = position
                        notifyItemChanged(centreHolder)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                transformItems()
            }
        })
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        if (scrollConfig.isScrollBlocked(velocityX)) return false
        // Without slide on fling, a fling moves one item at most, as the snap helper settles it.
        return super.fling(if (slideOnFling) velocityX else velocityX / 4, velocityY)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        transformItems()
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        currentItem = position
        post { notifyItemChanged(findViewHolderForAdapterPosition(position)) }
    }

    fun setOffscreenItems(items: Int) {
        setItemViewCacheSize(items)
    }

    fun setOverScrollEnabled(enabled: Boolean) {
        overScrollMode = if (enabled) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
    }

    fun setSlideOnFling(result: Boolean) {
        slideOnFling = result
    }

    fun setScrollConfig(config: DSVScrollConfig) {
        scrollConfig = config
    }

    fun setItemTransformer(transformer: DiscreteScrollItemTransformer) {
        this.transformer = transformer
        transformItems()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewHolder> addOnItemChangedListener(listener: OnItemChangedListener<T>) {
        itemChangedListeners.add(listener as OnItemChangedListener<ViewHolder>)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewHolder> addScrollStateChangeListener(listener: ScrollStateChangeListener<T>) {
        scrollStateListeners.add(listener as ScrollStateChangeListener<ViewHolder>)
    }

    fun getViewHolder(position: Int): ViewHolder? = findViewHolderForAdapterPosition(position)

    private fun notifyItemChanged(holder: ViewHolder?) {
        itemChangedListeners.forEach { it.onCurrentItemChanged(holder, currentItem) }
    }

    private fun centreChild(): View? {
        val centre = width / 2f
        var best: View? = null
        var bestDistance = Float.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val distance = kotlin.math.abs((child.left + child.right) / 2f - centre)
            if (distance < bestDistance) {
                bestDistance = distance
                best = child
            }
        }
        return best
    }

    private fun transformItems() {
        val transformer = transformer ?: return
        val centre = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.width == 0) continue
            transformer.transformItem(child, ((child.left + child.right) / 2f - centre) / child.width)
        }
    }
}
