/*
 * Shows wallets as RecyclerView rows and diffs submitted lists by account, so a changed wallet is
 * rebound in place rather than removed and reinserted. Each bind masks or formats the balance and
 * wires click, checkbox and long-press handlers to the WalletActionListener. The checkbox state
 * from selectedAccounts is applied before those handlers are wired. A long press starts a drag of
 * the row view.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.ClipData
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class WalletListAdapter(val listener: WalletActionListener) :
    ListAdapter<Wallet, WalletListAdapter.WalletViewHolder>(WalletDiffCallback) {

    /**
     * Read in onBindViewHolder, so a change shows only on rows bound after it; false replaces the
     * balance with asterisks.
     */
    var balanceVisible = true

    /**
     * When null, the checked state is not touched, so a recycled row keeps whatever state it had.
     */
    var selectedAccounts: ArrayList<String>? = null

    /**
     * Copied into each holder when it is created, so changing it later affects only holders
     * created afterwards.
     */
    var selectionMode = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletViewHolder {
        return WalletViewHolder(
            ItemWalletSmallBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), listener, selectionMode
        )
    }

    override fun onBindViewHolder(holder: WalletViewHolder, position: Int) {
        val item = getItem(position)
        // selectable is fixed per holder, so the checkbox is shown once and never hidden again
        // here.
        if (holder.selectable) {
            holder.binding.checkBoxCard.visibility = View.VISIBLE
        }
        // The checked state is applied before bind() attaches this wallet's listener
        selectedAccounts?.let { accounts ->
            holder.binding.checkBoxCard.setOnCheckedChangeListener(null)
            holder.binding.checkBoxCard.isChecked = !accounts.contains(item.account)
        }
        // bind() attaches this wallet's checkbox listener afterwards; the previous wallet's
        // listener is detached before the checked state is set on a recycled holder.
        holder.bind(item, balanceVisible)
    }

    class WalletViewHolder(
        val binding: ItemWalletSmallBinding, val listener: WalletActionListener,
        val selectable: Boolean
    ) : RecyclerView.ViewHolder(binding.root), View.OnLongClickListener {
        @SuppressLint("SetTextI18n")
        fun bind(wallet: Wallet, balanceVisible: Boolean) {
            if (balanceVisible) {
                binding.textViewBalance.text = UiUtils.formatCurrencyAmount(
                    wallet.sOut ?: 0.0,
                    wallet.account.run { substring(5..7) })
            } else {
                binding.textViewBalance.text = "******"
            }
            binding.textViewCardName.text = wallet.name
            binding.textViewCardNumber.text =
                PanUtils.maskCardNumber(wallet.account)
            // Listeners are replaced on every bind, so each captures the wallet now shown, not one
            // from an earlier bind of this recycled holder.
            binding.cardBackground.setOnClickListener {
                listener.onWalletClicked(wallet)
            }
            binding.checkBoxCard.setOnCheckedChangeListener { _, isChecked ->
                listener.onWalletCheckChanged(wallet, isChecked)
            }
            binding.cardBackground.setOnLongClickListener(this)
        }

        /**
         * Passes the row view as the drag's local state with an empty plain-text clip; below API
         * 24 no drag starts, yet returning true still consumes the long press.
         */
        override fun onLongClick(v: View?): Boolean {
            val clipData = ClipData.newPlainText("", "")
            val myShadow = View.DragShadowBuilder(v)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                v?.startDragAndDrop(clipData, myShadow, v, 0)
            }
            return true
        }
    }

    interface WalletActionListener {
        fun onWalletMoved(pos: Int, wallet: Wallet)
        fun onWalletSelected(pos: Int, wallet: Wallet)
        fun onWalletClicked(wallet: Wallet)
        fun onWalletsSwapped(first: Wallet, second: Wallet)
        fun onWalletCheckChanged(wallet: Wallet, isChecked: Boolean)
        /** A tap on a wallet row of the cards tab (WalletAdapter) opens the wallet. */
        fun onCardClicked(pos: Int, wallet: Wallet) = onWalletClicked(wallet)
        /** The row's options button opens the wallet too. */
        fun onCardMoreActionsClicked(pos: Int, wallet: Wallet) = onWalletClicked(wallet)
    }

    object WalletDiffCallback : DiffUtil.ItemCallback<Wallet>() {
        override fun areItemsTheSame(oldItem: Wallet, newItem: Wallet): Boolean {
            // The account is the wallet's identity, so a field change is an in-place update.
            return oldItem.account == newItem.account
        }

        override fun areContentsTheSame(oldItem: Wallet, newItem: Wallet): Boolean {
            return oldItem == newItem
        }
    }
}
