/*
 * Shows wallets in a RecyclerView list and lets the user reorder them by dragging. ListAdapter
 * diffs submitted lists with WalletDiffCallback. onBindViewHolder fills each row through
 * WalletViewHolder.bind and wires the row's long-click and drag listeners back to this adapter. A
 * long click starts a platform drag, and the DragListener reports moves, drops and selections
 * through the ItemTouchCallback methods. Those methods turn positions into wallets and pass them
 * to the optional listener, so nothing is forwarded when listener is null.
 */
package uz.myid.android.sdk

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.anormobile.retail.R

class WalletAdapter(
    private val listener: WalletListAdapter.WalletActionListener?
) : ListAdapter<Wallet, WalletAdapter.WalletViewHolder>(WalletDiffCallback),
    DragListener.ItemTouchCallback, View.OnLongClickListener {
    /**
     * Identity is the wallet's account and content uses full equality, so a field change makes
     * DiffUtil update the row in place.
     */
    object WalletDiffCallback : DiffUtil.ItemCallback<Wallet>() {
        override fun areItemsTheSame(oldItem: Wallet, newItem: Wallet): Boolean {
            return oldItem.account == newItem.account
        }

        override fun areContentsTheSame(oldItem: Wallet, newItem: Wallet): Boolean {
            return oldItem == newItem
        }
    }

    class WalletViewHolder(
        context: Context,
        private val binding: ItemWalletMediumBinding,
        val listener: WalletListAdapter.WalletActionListener?
    ) : RecyclerView.ViewHolder(binding.root) {
        val frameWallet: FrameLayout = binding.frameWalletMedium
        private val context: Context = context
        fun bind(item: Wallet) {
            // The account's characters at indices 5 to 7 are passed as the currency code, and a
            // null sOut is shown as 0.0. substring throws if the account has fewer than 8
            // characters.
            binding.amountText.text = AmountFormatter.formatCurrencyAmount(
                item.sOut ?: 0.0, item.account.substring(5, 8)
            )
            // The background comes from PanUtils.hasUzsCurrencyCode, a check separate from the
            // code switch below.
            binding.cardBackground.setBackgroundResource(
                if (PanUtils.hasUzsCurrencyCode(item.account)) R.drawable.bc_wallet else
                    R.drawable.bc_wallet_dark
            )
            // Characters 5..8 of the account hold its currency code
            when (item.account.substring(5, 8)) {
                "000" -> {
                    binding.currencyIcon.setImageResource(R.drawable.w_uz)
                    binding.currencyText.text = "UZS"
                }

                "826" -> {
                    binding.currencyIcon.setImageResource(R.drawable.w_uk)
                    binding.currencyText.text = "GBP"
                }

                "978" -> {
                    binding.currencyIcon.setImageResource(R.drawable.w_eu)
                    binding.currencyText.text = "EUR"
                }

                "840" -> {
                    binding.currencyIcon.setImageResource(R.drawable.w_us)
                    binding.currencyText.text = "USD"
                }

                "643" -> {
                    binding.currencyIcon.setImageResource(R.drawable.w_ru)
                    binding.currencyText.text = "RUB"
                }

                else -> {
                    // Unknown codes clear the icon and label, so a recycled row does not keep a
                    // previous wallet's currency.
                    binding.currencyIcon.setImageDrawable(null)
                    binding.currencyText.text = ""
                }
            }

            // The position is read at click time, not bind time, so it reflects later moves; it
            // may be RecyclerView.NO_POSITION while the row is being removed.
            binding.frameWalletMedium.setOnClickListener {
                listener?.onCardClicked(absoluteAdapterPosition, item)
            }
            binding.moreButton.setOnClickListener {
                listener?.onCardMoreActionsClicked(absoluteAdapterPosition, item)
            }
            binding.nameText.text = item.name
            binding.numberText.text = PanUtils.maskCardNumber(item.account)
        }

        companion object {
            const val ITEM_TYPE = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletViewHolder {
        val binding = ItemWalletMediumBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val viewHolder = WalletViewHolder(parent.context, binding, listener)
        return viewHolder
    }

    override fun onBindViewHolder(holder: WalletViewHolder, position: Int) {
        val wallet: Wallet = getItem(position)
        holder.bind(wallet)
        // The tag holds the bind-time position; the drag code reads the row's current one.
        holder.frameWallet.tag = position
        // The adapter itself handles long clicks, and each bind creates a new DragListener with
        // this adapter as its callback.
        holder.frameWallet.setOnLongClickListener(this)
        holder.frameWallet.setOnDragListener(DragListener(this))
    }

    /**
     * getItem runs before the equality check, so both positions must be valid indices; a swap is
     * reported only when they differ.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        val from = getItem(fromPosition)
        val to = getItem(toPosition)
        if (fromPosition != toPosition) {
            listener?.onWalletsSwapped(from, to)
        }
    }

    /**
     * Forwards the dragged wallet with its target position; for example, dragging row 2 onto row 0
     * calls onWalletMoved(0, wallet at 2).
     */
    override fun onItemDropped(fromPosition: Int, toPosition: Int) {
        val from = getItem(fromPosition)
        val to = getItem(toPosition)
        listener?.onWalletMoved(toPosition, from)
    }

    /**
     * Pairs the origin position with the wallet now at toPosition.
     */
    override fun onItemSelected(fromPosition: Int, toPosition: Int) {
        val to = getItem(toPosition)
        listener?.onWalletSelected(fromPosition, to)
    }

    override fun onDragProgress(progressX: Float, progressY: Float) {

    }

    override fun onDragEnded(fromPosition: Int, toPosition: Int) {
    }

    /**
     * Always returns true, consuming the long click even below API 24, where no drag starts. The
     * dragged view serves as the drag's local state, and the clip carries empty text.
     */
    override fun onLongClick(view: View): Boolean {
        val data = ClipData.newPlainText("", "")
        val shadow = View.DragShadowBuilder(view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (view != null) {
                DragStarter.startDrag(view, data, shadow, view)
            }
        }
        return true
    }
}
