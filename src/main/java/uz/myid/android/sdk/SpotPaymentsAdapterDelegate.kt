/*
 * Renders the on-spot payments section as nested lists. The outer delegate creates a horizontal
 * RecyclerView per row, backed by a CompositeAdapter that holds a recipient delegate and a "see
 * all" delegate, and every row shares one recycled view pool. When a row is recycled its scroll
 * state is saved by adapter position, and it is restored when that position is bound again.
 * Recipient tiles load their icon through Coil and report clicks with the bound Recipient3. The
 * see-all tile is a padded text view that runs its callback.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest as IconRequest
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.uikit.view.icon.IconCell
import uz.anormobile.retail.R
import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

internal class SpotPaymentsListItemDelegate(
    val onClickOnSpotPaymentsListItem: (Recipient3) -> Unit,
    private val fullWidth: Boolean,
) : AdapterDelegate<Recipient3, SpotPaymentsListItemDelegate.SpotPaymentViewHolder>() {

    private companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Every created view takes this delegate's fullWidth flag; the row delegate below always
     * passes false.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = SpotPaymentView(context)
        view.fullWidth = fullWidth
        return SpotPaymentViewHolder(view)
    }

    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is Recipient3
    }

    inner class SpotPaymentViewHolder(
        val view: SpotPaymentView,
    ) : AdapterDelegate.ItemViewHolder(view, DEFAULT_FLAG) {
        /**
         * The cast relies on isForViewType having matched; any other payload would throw
         * ClassCastException.
         */
        override fun bind(item: ListItemPayload) {
            val recipient = (item as Recipient3)

            val iconUrl = recipient.imageUrl
            val addressRes = recipient.address
            val distance = recipient.distance
            val title = recipient.title
            val cashbackPercentage = recipient.cashbackPercentage
            val badgeRes = recipient.installmentBadgeVisible

            // The distance label is the number, a space and this string; a distance of 350 gives
            // "350 " followed by the suffix text.
            val suffixText = view.resources.getText(R.string.payments_on_spot_meters)
            val imageLoader = Coil.imageLoader(view.context)
            // Extra request configuration applied after the defaults; none is needed here.
            val builder: (IconRequest.Builder) -> Unit = {}
            val iconCell: IconCell = view.iconView
            val request = IconRequest.Builder(iconCell.context)
            request.data(iconUrl)
            request.target(iconCell)
            request.placeholder(R.drawable.ic_shop)
            request.defaults(imageLoader.defaults)
            builder(request)
            // enqueue loads asynchronously, so the text fields below are set without waiting for
            // the icon; the shop drawable stays as placeholder until the load finishes.
            imageLoader.enqueue(request.build())

            view.setTitle(title)
            view.setAddress(addressRes)
            view.setDistance(value = "$distance $suffixText")
            view.setCashbackPercentage(cashbackPercentage)
            view.setInstallmentBadgeVisibility(badgeRes)
            // The listener is replaced on every bind, so a recycled view reports the recipient
            // currently bound to it.
            view.setOnClickListener { onClickOnSpotPaymentsListItem(recipient) }
        }
    }
}

/**
 * Spot payments section: a horizontal RecyclerView with its own CompositeAdapter
 * holding the list item delegate and the "see all" item delegate.
 * The scroll state of each row is kept across recycling.
 */
internal class SpotPaymentsAdapterDelegate(
    val recycledViewPool: RecyclerView.RecycledViewPool,
    onClickOnSpotPaymentsListItem: SpotPaymentsListItemClickHandler,
    onClickOnSpotPaymentsSeeAllItem: SpotPaymentsSeeAllClickHandler,
) : AdapterDelegate<SpotPaymentsItem, SpotPaymentsAdapterDelegate.SpotPaymentsViewHolder>() {

    val listItemDelegate = SpotPaymentsListItemDelegate(
        onClickOnSpotPaymentsListItem = onClickOnSpotPaymentsListItem,
        fullWidth = false,
    )

    val seeAllDelegate = SpotPaymentsSeeAllItemDelegate(
        onSeeAllClick = onClickOnSpotPaymentsSeeAllItem,
    )

    /**
     * Maps an outer adapter position to the inner layout manager's saved state; entries live as
     * long as this delegate and are overwritten per position.
     */
    val savedScrollStates = HashMap<Int, Parcelable?>()

    override fun isForViewType(item: ListItemPayload): Boolean = item is SpotPaymentsItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Sharing recycledViewPool lets item views move between rows instead of each inner list
        // inflating its own.
        val recyclerView = RecyclerView(parent.context).apply {
            adapter = CompositeAdapter(arrayOf(listItemDelegate, seeAllDelegate))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(HorizontalSpacingDecoration())
            setRecycledViewPool(recycledViewPool)
        }
        return SpotPaymentsViewHolder(recyclerView)
    }

    override fun bindViewHolder(
        item: SpotPaymentsItem,
        position: Int,
        holder: SpotPaymentsViewHolder,
        payloads: List<Any>
    ) {
        super.bindViewHolder(item, position, holder, payloads)

        // Restore horizontal scroll position
        val scrollState = savedScrollStates[position] ?: LinearLayoutManager.SavedState()
        holder.recyclerView.layoutManager?.apply {
            onRestoreInstanceState(scrollState)
        }
    }

    override fun onViewRecycled(holder: SpotPaymentsViewHolder) {
        // The state is saved under the position the holder had when it was recycled, which is the
        // key bindViewHolder looks up.
        val position = holder.bindingAdapterPosition
        savedScrollStates[position] = holder.recyclerView.layoutManager?.onSaveInstanceState()
    }

    inner class SpotPaymentsViewHolder(
        val recyclerView: RecyclerView,
    ) : ItemViewHolder(recyclerView, 0) {

        /**
         * The inner adapter receives the row's recipients; if the adapter is not a
         * CompositeAdapter, nothing is submitted.
         */
        override fun bind(item: ListItemPayload) {
            item as SpotPaymentsItem
            val inner = recyclerView.adapter
            val compositeAdapter = inner as? CompositeAdapter
            if (compositeAdapter != null) {
                compositeAdapter.submitItems(item.recipients)
            }
        }
    }

    /**
     * Spacing: 8dp between items, 16dp at left/right edges, 24dp bottom (ui_24dp).
     */
    class HorizontalSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Without an adapter the offsets stay untouched.
            val itemAdapter = parent.adapter ?: return
            val itemEnd = itemAdapter.itemCount - 1
            val itemsIndex = parent.getChildLayoutPosition(view)
            val verticalSpacer8Dp = parent.resources.getDimensionPixelSize(R.dimen.ui_8dp)
            val horizontalSpacer16Dp = parent.resources.getDimensionPixelSize(R.dimen.ui_16dp)
            val verticalSpacer24Dp = parent.resources.getDimensionPixelSize(R.dimen.ui_24dp)

            // left/right edges = 16dp, betweens = 8dp
            outRect.left = if (itemsIndex != 0) verticalSpacer8Dp else horizontalSpacer16Dp
            // For three items, index 0 gets left 16dp and right 0, index 1 gets left 8dp, and
            // index 2 gets left 8dp and right 16dp; a single item gets 16dp on both sides.
            outRect.right = if (itemsIndex != itemEnd) 0 else horizontalSpacer16Dp
            // Every item gets the 24dp bottom offset.
            outRect.bottom = verticalSpacer24Dp
        }
    }
}

/** The on-spot row: the recipients nearby followed by the "see all" tile. */
internal typealias SpotPaymentsItem = OnSpotPaymentsListItem
internal typealias SpotPaymentsListItemClickHandler = OnSpotPaymentsListItemClickListener
internal typealias SpotPaymentsSeeAllClickHandler = OnSpotPaymentsSeeAllClickListener

/**
 * The "see all" tile that ends the on-spot row (the row's trailing [EmptyListPayloadProvider]): it
 * opens the full list of payments nearby.
 */
internal class SpotPaymentsSeeAllItemDelegate(
    private val onSeeAllClick: SpotPaymentsSeeAllClickHandler,
) : AdapterDelegate<EmptyListPayloadProvider, SpotPaymentsSeeAllItemDelegate.SeeAllViewHolder>() {

    /**
     * Dispatch is by type: only EmptyListPayloadProvider payloads are shown as the see-all tile.
     */
    override fun isForViewType(item: ListItemPayload): Boolean = item is EmptyListPayloadProvider

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The tile is a plain TextView with 16dp padding on every side and the fixed see-all text.
        val view = android.widget.TextView(parent.context).apply {
            val padding = resources.getDimensionPixelSize(R.dimen.ui_16dp)
            setPadding(padding, padding, padding, padding)
            setText(R.string.payments_on_spot_see_all)
        }
        return SeeAllViewHolder(view)
    }

    inner class SeeAllViewHolder(view: View) : AdapterDelegate.ItemViewHolder(view) {
        override fun bind(item: ListItemPayload) {
            // The payload itself is ignored; binding only attaches the click listener.
            itemView.setOnClickListener { onSeeAllClick() }
        }
    }
}
