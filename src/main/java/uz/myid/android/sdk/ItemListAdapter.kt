/*
 * Shows wallets, cards and section headers in a RecyclerView, starting with ten null entries that
 * render as shimmering loading rows until a real list is submitted. The runtime type of each item
 * picks a view type, which picks the layout and holder in onCreateViewHolder. onBindViewHolder
 * then pairs the item with the matching holder and fills it through CardRowBinder, WalletRowBinder
 * or the header text. Wallet and card rows report taps through onSelectItem, and the diff callback
 * matches cards and wallets by key so updates can animate in place.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.anormobile.retail.R

/**
 * onSelectItem receives the tapped wallet or card cast to Keyed, and the same inflater is used for
 * every row.
 */
class ItemListAdapter(
    private val inflater: LayoutInflater,
    private val onSelectItem: (Keyed) -> Unit
) : ListAdapter<Any?, RecyclerView.ViewHolder>(WalletCardDiffCallback) {

    init {
        // Placeholder rows shown as loading shimmers until real data arrives
        val emptyItems = ArrayList<Any?>(10)
        for (i in 0 until 10) {
            emptyItems.add(null)
        }
        // The ten nulls become ten LOADING rows, and the next submitList is diffed against them
        // and replaces them.
        submitList(emptyItems)
    }

    /**
     * These codes are returned by getItemViewType and switched on in onCreateViewHolder, and each
     * code maps to one layout and holder class.
     */
    private companion object {
        const val LOADING = 0
        const val HEADER = 1
        const val WALLET = 2
        const val CARD = 3
    }


    /**
     * Null entries are the loading placeholders, and each of the header, wallet and card types
     * maps to its own code.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        null -> LOADING
        is HistoryListItem -> HEADER
        is AbstractWallet -> WALLET
        is AbstractCard -> CARD
        else -> TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholders are null and need no binding, because their shimmer was already started
        // when the holder was created.
        val item = getItem(position) ?: return

        when {
            holder is LoadingViewHolder -> return

            // The header title is resolved against the view's context before it is shown.
            item is HistoryListItem && holder is BindingViewHolder2 -> {
                holder.binding.textHeader.text =
                    holder.binding.textHeader.context.resolveText(
                        item.title
                    )
            }

            // Cards and wallets fill the same row layout, each through its own binder passed to
            // transform.
            item is AbstractCard && holder is CardViewHolder -> {
                item.transform(CardRowBinder, holder.binding)
            }

            item is AbstractWallet && holder is BindingViewHolder -> {
                item.transform(WalletRowBinder, holder.binding)
            }

            else -> {
                // An item that reaches a holder of the wrong kind, for example a card in a wallet
                // holder, throws with both class names in the message.
                error(
                    """
                item is ${item::class.simpleName ?: ""}
                holder is ${holder::class.simpleName ?: ""}
            """.trimIndent()
                )
            }
        }
    }

    /**
     * Wallet and card rows inflate the same layout and binding but use different holder classes,
     * and onBindViewHolder relies on that class to pick the binder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        LOADING -> {
            val binding = ItemCardLoadingBinding.bind(
                inflater.inflate(R.layout.item_card_loading, parent, false)
            )
            val holder = LoadingViewHolder(binding)
            // The shimmer starts as soon as the row is created, not at bind time.
            binding.root.startShimmer()
            holder
        }

        HEADER -> {
            val binding = ItemHeaderBinding.bind(
                inflater.inflate(R.layout.item_header, parent, false)
            )
            BindingViewHolder2(binding)
        }

        WALLET -> {
            val binding = ItemBinding2.bind(
                inflater.inflate(R.layout.item_abstract_card, parent, false)
            )
            BindingViewHolder(binding).also { holder ->
                holder.itemView.setOnClickListener {
                    // A row that is no longer in the list gives NO_POSITION; getItem would fail
                    // instead of returning null, so a click during removal is ignored.
                    holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let { item -> onSelectItem(item as Keyed) }
                }
            }
        }

        CARD -> {
            val binding = ItemBinding2.bind(
                inflater.inflate(R.layout.item_abstract_card, parent, false)
            )
            CardViewHolder(binding).also { holder ->
                holder.itemView.setOnClickListener {
                    // This is the same guard as on the wallet row, ignoring clicks on a row that
                    // has left the list.
                    holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let { item -> onSelectItem(item as Keyed) }
                }
            }
        }

        else -> {
            TODO("Not yet implemented")
        }
    }

    /** A loading placeholder row. */
    class LoadingViewHolder(val binding: ItemCardLoadingBinding) : RecyclerView.ViewHolder(binding.root)

    /** A card row. */
    class CardViewHolder(val binding: ItemBinding2) : RecyclerView.ViewHolder(binding.root)

    /** Rows are the same card or wallet when their keys match; headers when their titles do. */
    private object WalletCardDiffCallback : DiffUtil.ItemCallback<Any?>() {
        /**
         * A card and a wallet never match each other, even with equal keys, because each branch
         * needs both items to be of the same type.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            oldItem is AbstractCard && newItem is AbstractCard -> oldItem.getKey() == newItem.getKey()
            oldItem is AbstractWallet && newItem is AbstractWallet -> oldItem.getKey() == newItem.getKey()
            else -> oldItem == newItem
        }

        /**
         * Contents are compared with the items' own equals, so a redraw happens whenever equals
         * reports a difference.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
