/*
 * Adapter delegate that renders PaymentMethodListItem entries of a monitoring-options list and
 * claims no other item type. It inflates the payment-method row binding and fills in the title,
 * masked card number, bank logo, payment-system icon and selection state. A click on a row passes
 * the bound item back through the constructor callback.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import coil.load
import uz.anormobile.retail.R

class PaymentMethodAdapter(
    private val onClickPaymentMethod: (PaymentMethodListItem) -> Unit,
) : AdapterDelegate<PaymentMethodListItem, PaymentMethodAdapter.PaymentMethodViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): PaymentMethodViewHolder {
        val binding =
            MonitoringHistoryFilterPaymentMethodViewHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return PaymentMethodViewHolder(binding)
    }

    override fun isForViewType(item: MonitoringOptionsListItem): Boolean {
        return item is PaymentMethodListItem
    }

    inner class PaymentMethodViewHolder(
        private val viewBinding: MonitoringHistoryFilterPaymentMethodViewHolderBinding,
    ) : ItemViewHolder(viewBinding) {

        override fun bind(item: MonitoringOptionsListItem) = with(viewBinding) {
            // The cast relies on isForViewType having routed only PaymentMethodListItem here; any
            // other item type would throw ClassCastException.
            item as PaymentMethodListItem

            tvTitle.text = item.paymentMethod.name

            with(item.paymentMethod) {
                tvSubtitle.text = maskedPan
                ivBankIcon.load(paymentSystemLogo)
                tvSubtitle.setCompoundDrawables(end = paymentSystemIcon)
            }

            val padding = root.context.resources.getDimensionPixelOffset(R.dimen.ui_4dp)
            tvSubtitle.compoundDrawablePadding = padding

            // This is set on every bind, because reused holders would otherwise keep an earlier
            // item's checked state.
            viewBinding.checkbox.isChecked = item.isSelected

            // Each bind replaces the listener, so the callback always receives the item that is
            // currently bound.
            root.setOnClickListener {
                onClickPaymentMethod(item)
            }
        }
    }
}
