/*
 * Shows a CarouselItem as a full-width, horizontally scrolling RecyclerView nested inside an outer
 * list. createViewHolder builds each inner list with a CompositeAdapter, one shared click listener
 * and the view pool passed in. bind then submits the item's groups to that adapter. Each inner
 * list's scroll state is saved under its outer position when the holder is recycled, and restored
 * on the next bind, so a carousel keeps its offset after it scrolls off screen.
 */
package uz.myid.android.sdk

import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

// The payments tab's my-home carousel: its row is the list of my-home groups, and its taps are the
// list's my-home taps (PaymentCategoriesBinder).
typealias CarouselItem = ReadOnlyPaymentList
typealias OnClickMyHome = MyHomeSingleItemClickListener
typealias OnClickCreateEmpty = MyHomeCreateEmptyClickListener

// The carousel's groups become the nested list's rows
private fun CompositeAdapter.addItem(item: CarouselItem) = submitItems(item)

/**
 * The recyclerViewPool is set on every inner list, so they all draw from one pool of recycled
 * views.
 */
class HorizontalCarouselDelegate(
    val recyclerViewPool: RecyclerView.RecycledViewPool,
    onClickMyHome: OnClickMyHome,
    onClickCreateEmpty: OnClickCreateEmpty
) : AdapterDelegate<ListItemPayload, AdapterDelegate.ItemViewHolder>() {

    private val clickListener =
        CarouselItemClickListener(
            onClickCreateEmpty,
            onClickMyHome
        )
    // Keyed by outer adapter position. An entry is overwritten each time that position's holder is
    // recycled, and entries are never removed.
    private val scrollStates = HashMap<Int, Parcelable?>()

    override fun isForViewType(item: ListItemPayload) = item is CarouselItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = RecyclerView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.adapter = CompositeAdapter(clickListener)
        view.layoutManager = LinearLayoutManager(
            view.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        view.addItemDecoration(CarouselItemDecoration())
        view.setRecycledViewPool(recyclerViewPool)
        return CarouselViewHolder(view)
    }

    override fun bindViewHolder(
        model: ListItemPayload,
        position: Int,
        viewHolder: ItemViewHolder,
        payloads: List<Any>
    ) {
        super.bindViewHolder(model, position, viewHolder, payloads)
        val vh = viewHolder as CarouselViewHolder
        // With no saved entry, an empty SavedState is restored, so a holder reused from another
        // position still receives a state for this position.
        val savedScrollState = scrollStates[position] ?: LinearLayoutManager.SavedState()
        vh.recyclerView.layoutManager?.onRestoreInstanceState(savedScrollState)
    }

    override fun onViewRecycled(vh: ItemViewHolder) {
        val vh = vh as CarouselViewHolder
        val position = vh.bindingAdapterPosition
        // The state is stored under the holder's current binding position, which is the key bind
        // reads back.
        scrollStates[position] = vh.recyclerView.layoutManager?.onSaveInstanceState()
    }

    class CarouselItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The decoration returns without setting offsets when the inner list has no adapter.
            // The last index marks the right edge.
            val placeHolderPosition = parent.adapter?.itemCount?.minus(1) ?: return
            val itemPosition = parent.getChildLayoutPosition(view)

            val smallSpace = parent.resources.getDimensionPixelSize(R.dimen.ui_8dp)
            val normalSpace = parent.resources.getDimensionPixelSize(R.dimen.ui_16dp)
            val mediumSpace = parent.resources.getDimensionPixelSize(R.dimen.ui_24dp)

            // Example with three items: item 0 gets ui_16dp on the left, and items 1 and 2 get
            // ui_8dp. Item 2 also gets ui_16dp on the right, and every item gets ui_24dp below.
            outRect.left = if (itemPosition == 0) normalSpace else smallSpace
            outRect.right = if (itemPosition == placeHolderPosition) normalSpace else 0
            outRect.bottom = mediumSpace
        }
    }

    inner class CarouselViewHolder(
        val recyclerView: RecyclerView
    ) : ItemViewHolder(recyclerView) {

        override fun bind(model: ListItemPayload) {
            // The cast relies on isForViewType having accepted only CarouselItem.
            val carouselItem = model as CarouselItem
            (recyclerView.adapter as? CompositeAdapter)?.addItem(carouselItem)
        }
    }

}
