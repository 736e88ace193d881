/*
 * Renders a CashbackInstallmentBlockItem as one CashbackItemView that combines a cashback widget
 * and an installment widget, each wired to its own click callback.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.uikit.view.widget.cashback.CashbackType

class CashbackAdapter(
    private val onCashbackClick: (() -> Unit),
    private val onInstallmentClick: (() -> Unit)
) : AdapterDelegate<CashbackInstallmentBlockItem, CashbackAdapter.CashbackViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val cashbackView = CashbackItemView(parent.context)
        return CashbackViewHolder(cashbackView)
    }

    /**
     * Claims only CashbackInstallmentBlockItem payloads, and bind casts on that basis.
     */
    override fun isForViewType(item: ListItemPayload) = item is CashbackInstallmentBlockItem

    inner class CashbackViewHolder(
        val cashbackView: CashbackItemView
    ) : AdapterDelegate.ItemViewHolder(cashbackView) {
        override fun bind(item: ListItemPayload) {
            item as CashbackInstallmentBlockItem
            cashbackView.apply {
                // A Success type is copied with the item's balanceState so the widget shows this
                // item's balance; other types pass unchanged.
                val cashbackType =
                    if (item.cashbackType is CashbackType.Success) {
                        (item.cashbackType as CashbackType.Success)
                            .copy(balanceState = item.balanceState)
                    } else item.cashbackType
                binding.cashbackWidget.setCashbackType(
                    cashbackType
                )
                // Listeners are set again on each bind, replacing any left from a previously bound
                // item.
                binding.cashbackWidget.setOnClickListener(
                    DebouncedClickListener20(onCashbackClick)
                )
                setInstallment(item.merchantIcons)
                binding.installmentWidget.setOnClickListener(
                    InstallmentClickListener(onInstallmentClick)
                )
            }
        }
    }
}
