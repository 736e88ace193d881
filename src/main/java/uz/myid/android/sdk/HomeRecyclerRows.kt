package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.textview.AnorTextView

// The rows of the my-home main screen's list (HomeRecyclerBinder): the create-group card, the
// headings, the homes (reordered by dragging), the payment templates and the shimmer placeholders.

/** The create-group card was tapped. */
typealias CreateGroupClickListener = () -> Unit

/** A home was tapped; it gets the home's id. */
typealias ProductClickListener = (homeId: String) -> Unit

/** A dragged home moved from one position of the homes list to another. */
typealias ItemsMovedListener = (fromPosition: Int, toPosition: Int) -> Unit

/** The drag of a home ended (the home was dropped). */
typealias OnLastVisibleItemListener = () -> Unit

/** The delegates of a [CompositeAdapter], in the order they claim rows. */
class ItemDelegates(vararg delegates: AdapterDelegate<*, *>) {
    val delegates: Array<out AdapterDelegate<*, *>> = delegates
}

/** A [CompositeAdapter] over [itemManager]'s delegates whose rows are diffed with [diffCallback]. */
fun CompositeAdapter(diffCallback: DiffUtil.ItemCallback<ListItemPayload>, itemManager: ItemDelegates): CompositeAdapter =
    CompositeAdapter(itemManager.delegates, diffCallback)

/** Orders homes by id, so two lists holding the same homes in another order sort alike. */
fun ItemComparator(): Comparator<MyHomeListItem> = compareBy { it.id }

/** The create-group card: the header row of the main screen's list. */
internal class CreateGroupCardDelegate(
    private val onClick: CreateGroupClickListener,
) : AdapterDelegate<PaymentAddListItem, CreateGroupCardDelegate.CardHolder>() {

    override fun isForItem(item: ListItemPayload): Boolean =
        item is PaymentAddListItem && item.listId == MyHomeMainState.INITIAL.header.listId

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val title = AnorTextView(context).apply {
            setTextAppearance(TypographyStyle.HeadingMedium)
            gravity = Gravity.CENTER
        }
        val card = com.google.android.material.card.MaterialCardView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 72.dpToPx())
            radius = 12.dpToPx().toFloat()
            addView(title, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setOnClickListener { onClick() }
        }
        return CardHolder(card, title)
    }

    class CardHolder(view: View, private val title: AnorTextView) : ItemViewHolder(view) {
        override fun bind(item: ListItemPayload) {
            title.text = (item as PaymentAddListItem).title.resolve(title.context)
        }
    }
}

/**
 * The homes block: a nested list whose rows are dragged to reorder them. Each move is shown at
 * once and reported as (from, to); the drop is reported when the drag ends.
 */
internal class HomesListDelegate(
    private val viewPool: RecyclerView.RecycledViewPool,
    private val clickListener: ProductClickListener,
    private val onItemsMoved: ItemsMovedListener,
    private val onDragFinished: OnLastVisibleItemListener,
) : AdapterDelegate<MyHomesList, HomesListDelegate.HomesHolder>() {

    override fun isForItem(item: ListItemPayload): Boolean = item is MyHomesListItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val homes = HomesRowsAdapter(clickListener)
        val list = RecyclerView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context)
            adapter = homes
            setRecycledViewPool(viewPool)
            isNestedScrollingEnabled = false
        }
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
                homes.move(from, to)
                onItemsMoved(from, to)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                onDragFinished()
            }
        }).attachToRecyclerView(list)
        return HomesHolder(list, homes)
    }

    class HomesHolder(view: RecyclerView, private val homes: HomesRowsAdapter) : ItemViewHolder(view) {
        override fun bind(item: ListItemPayload) {
            homes.show((item as MyHomesListItem).items)
        }
    }
}

/** The homes, one row each; the list is kept here so that a drag moves the rows it shows. */
internal class HomesRowsAdapter(
    private val onClick: ProductClickListener,
) : RecyclerView.Adapter<HomesRowsAdapter.HomeHolder>() {

    private val homes = mutableListOf<MyHomeListItem>()

    fun show(items: List<MyHomeListItem>) {
        if (items == homes) return
        homes.clear()
        homes.addAll(items)
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    fun move(from: Int, to: Int) {
        homes.add(to, homes.removeAt(from))
        notifyItemMoved(from, to)
    }

    override fun getItemCount(): Int = homes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHolder =
        HomeHolder(AnorTextView(parent.context).apply {
            setTextAppearance(TypographyStyle.BodyLarge)
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = 56.dpToPx()
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: HomeHolder, position: Int) {
        val home = homes[position]
        holder.title.text = home.name
        holder.title.setOnClickListener { onClick(home.id) }
    }

    class HomeHolder(val title: AnorTextView) : RecyclerView.ViewHolder(title)
}

/** A payment template: its name over its account (or masked card); a tap hands it on. */
internal class PaymentTemplateDelegate(
    private val onClick: MerchantClickListener,
) : AdapterDelegate<PaymentAddListItem, PaymentTemplateDelegate.TemplateHolder>() {

    override fun isForItem(item: ListItemPayload): Boolean = item is PaymentAddListItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val title = AnorTextView(context).apply { setTextAppearance(TypographyStyle.BodyLarge) }
        val subtitle = AnorTextView(context).apply { setTextAppearance(TypographyStyle.BodyMedium) }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = 64.dpToPx()
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(subtitle)
        }
        return TemplateHolder(row, title, subtitle)
    }

    inner class TemplateHolder(
        private val row: View,
        private val title: AnorTextView,
        private val subtitle: AnorTextView,
    ) : ItemViewHolder(row) {
        override fun bind(item: ListItemPayload) {
            item as PaymentAddListItem
            title.text = item.title.resolve(row.context)
            val sub = item.cardNumber ?: item.subTitle?.resolve(row.context)
            subtitle.text = sub
            subtitle.visibility = if (sub.isNullOrEmpty()) View.GONE else View.VISIBLE
            row.setOnClickListener { onClick(item) }
        }
    }
}

/** A shimmer placeholder of the item's size and margins. */
internal class HomePlaceholderDelegate : AdapterDelegate<ShimmerCommonListItem, HomePlaceholderDelegate.PlaceholderHolder>() {

    override fun isForItem(item: ListItemPayload): Boolean = item is ShimmerCommonListItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PlaceholderHolder(View(parent.context).apply { setBackgroundColor(android.graphics.Color.LTGRAY) })

    class PlaceholderHolder(private val view: View) : ItemViewHolder(view) {
        override fun bind(item: ListItemPayload) {
            item as ShimmerCommonListItem
            view.layoutParams = RecyclerView.LayoutParams(
                item.widthDp?.dpToPx() ?: ViewGroup.LayoutParams.MATCH_PARENT,
                item.heightDp.dpToPx(),
            ).apply {
                topMargin = item.topMarginDp?.dpToPx() ?: 0
                bottomMargin = item.bottomMarginDp?.dpToPx() ?: 0
                leftMargin = item.leftMarginDp?.dpToPx() ?: 0
                rightMargin = item.rightMarginDp?.dpToPx() ?: 0
            }
        }
    }
}

/** Side insets for every row; headings get a gap above and below, the card and templates one below. */
internal class HomeSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing8 = context.resources.getDimensionPixelSize(R.dimen.ui_8dp)
    private val spacing12 = context.resources.getDimensionPixelSize(R.dimen.ui_12dp)
    private val spacing16 = context.resources.getDimensionPixelSize(R.dimen.ui_16dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = spacing16
        outRect.right = spacing16
        when (parent.getChildViewHolder(view)) {
            is HeadingDelegate.HeadingViewHolder -> {
                outRect.top = spacing16
                outRect.bottom = spacing12
            }
            is CreateGroupCardDelegate.CardHolder -> outRect.bottom = spacing16
            is PaymentTemplateDelegate.TemplateHolder -> outRect.bottom = spacing8
        }
    }
}
