/*
 * Adapter delegate that draws ProductStatusListItem entries as full-width ProductView rows. Each
 * bind turns the item's status string into a badge status, passes logo, description and status
 * text to the view, and wires every row to the one onClick callback.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import uz.gallenex.uikit.view.informer.informerbadge.InformerBadgeStatus

internal class PaymentItemDelegate(
    val onClick: () -> Unit
) : AdapterDelegate<ProductStatusListItem, PaymentItemDelegate.ViewHolder>() {

    /**
     * bind casts the payload without a check, so it relies on this filter.
     */
    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is ProductStatusListItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ProductView(parent.context, null).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    inner class ViewHolder(val itemView: ProductView) : ItemViewHolder(itemView) {

        override fun bind(payload: ListItemPayload) {
            val item = (payload as ProductStatusListItem)
            val status = with(item) {
                // Matching is exact and case-sensitive: IN_PROCESS and any other string, such as
                // "success", both show the pending badge.
                when (this.status) {
                    "SUCCESS" -> InformerBadgeStatus.SUCCESS_STATUS
                    "FAILED" -> InformerBadgeStatus.FAIL_STATUS
                    "IN_PROCESS" -> InformerBadgeStatus.PENDING_STATUS
                    else -> InformerBadgeStatus.PENDING_STATUS
                }
            }
            itemView.setProductType(
                HomeListItem.InformerItem(
                    item.productLogoUrl,
                    item.productDescription,
                    status,
                    item.statusDescription
                )
            )
            with(itemView) {
                // The listener is set again on each bind, and the callback gets no item, so every
                // row triggers the same action.
                setOnClickListener {
                    onClick()
                }
            }
        }
    }
}
