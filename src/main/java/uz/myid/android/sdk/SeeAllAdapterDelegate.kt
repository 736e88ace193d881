/*
 * Binds "see all" list items. isForItem accepts only EmptyListPayloadProvider items,
 * createViewHolder inflates the item layout and wraps its binding, and bind attaches a click
 * listener that calls the constructor's callback.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class SeeAllAdapterDelegate(
    val onClickOnSpotPaymentsSeeAllItem: () -> Unit
) :
    ListItemBinder<EmptyListPayloadProvider, SeeAllAdapterDelegate.SeeAllViewHolder>() {

    /**
     * Inflates with attachToRoot false, so the RecyclerView attaches the view itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ui_widget_on_spot_payments_see_all_item, parent, false)
        val binding = UiWidgetOnSpotPaymentsSeeAllItemBinding.bind(view)
        return SeeAllViewHolder(binding)
    }

    override fun isForItem(item: ListItemPayload): Boolean {
        return item is EmptyListPayloadProvider
    }

    inner class SeeAllViewHolder(val view: UiWidgetOnSpotPaymentsSeeAllItemBinding) :
        ListItemBinder.ItemViewHolder<EmptyListPayloadProvider>(view) {

        /**
         * The item's content is not read; each bind replaces the root's click listener.
         */
        override fun bind(item: EmptyListPayloadProvider) {
            with(view) {
                root.setOnClickListener {
                    onClickOnSpotPaymentsSeeAllItem.invoke()
                }
            }
        }
    }
}
