/*
 * Claims BalanceBlock2 items for a list, builds a BalanceBlock view for each holder and, on bind,
 * copies the item's amount and state into it and connects the two click targets to the constructor
 * callbacks.
 */
package uz.myid.android.sdk

import android.view.ViewGroup

import uz.gallenex.uikit.view.balance.BalanceBlock

/**
 * Adapter delegate that shows the balance block and forwards its clicks.
 */
internal class BalanceAdapterDelegate(
    private val changeBalanceVisibility: () -> Unit,
    private val onClick: (() -> Unit)
) : AdapterDelegate<BalanceBlock2, BalanceAdapterDelegate.BalanceViewHolder>() {

    override fun isForItem(item: ListItemPayload) = item is BalanceBlock2
    override fun createViewHolder(parent: ViewGroup) =
        BalanceViewHolder(BalanceBlock(parent.context, null))

    inner class BalanceViewHolder(view: BalanceBlock) : ItemViewHolder(view, 0) {
        private val balanceBlock: BalanceBlock = view
        // The cast relies on isForItem having routed only BalanceBlock2 items here.
        override fun bind(item: ListItemPayload) {
            (item as BalanceBlock2).run {
                balanceBlock.apply {
                    BalanceBlock.setUzsAmount(this, item.amount)
                    setState(item.state)
                    binding.apply {
                        // Listeners are set again on every bind, so a recycled holder always calls
                        // this delegate's current callbacks.
                        visibilityToggle.setOnClickListener {
                            changeBalanceVisibility.invoke()
                        }
                        // Only the balance click is wrapped in ThrottledClickListener; the
                        // visibility toggle calls its callback directly.
                        balance.setOnClickListener(ThrottledClickListener(onClick))
                    }
                }
            }
        }
    }
}
