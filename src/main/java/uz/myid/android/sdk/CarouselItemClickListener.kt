package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroup
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

/**
 * The row kind of the my-home carousel: one PaymentGroup tile a group. A tap on an added group
 * opens it, a tap on the create tile creates one; the skeleton takes no tap.
 */
class CarouselItemClickListener(
    private val onClickCreateEmpty: OnClickCreateEmpty,
    private val onClickMyHome: OnClickMyHome,
) : AdapterDelegate<PaymentGroupItem, AdapterDelegate.ItemViewHolder>() {

    override fun isForViewType(item: ListItemPayload) = item is PaymentGroupItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        GroupViewHolder(PaymentGroup(parent.context).apply { setViewSize(DialogWidth.SMALL) })

    inner class GroupViewHolder(private val group: PaymentGroup) : ItemViewHolder(group) {
        override fun bind(item: ListItemPayload) {
            item as PaymentGroupItem
            group.setPaymentGroupType(item)
            group.setOnClickListener { PaymentGroupItemHandler(PaymentGroupCallbacks(onClickMyHome, onClickCreateEmpty))(item) }
        }
    }
}
