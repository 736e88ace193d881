/*
 * Adapter delegate for transaction-detail rows. It claims AmirsoyTransactionDetailsListItem
 * entries, inflates a label-and-value row, wraps the checked views in a binding for
 * DetailsViewHolder, and fills them in bind.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.feature.amirsoy.transaction.details.dialog.data.item.AmirsoyTransactionDetailsListItem
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R

class AmirsoyTransactionDetailsDelegate : AdapterDelegate<AmirsoyTransactionDetailsListItem, AmirsoyTransactionDetailsDelegate.DetailsViewHolder>() {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.amirsoy_transaction_details_item, parent, false)
        // The label is checked first, so when both views are missing the error names tv_label. The
        // inflated root must also be a LinearLayout, or the binding cast below fails.
        val label = ViewFinder.findChildView(R.id.tv_label, view) as AnorTextView?
        if (label != null) {
            val value = ViewFinder.findChildView(R.id.tv_value, view) as AnorTextView?
            if (value != null) {
                return DetailsViewHolder(AmirsoyTransactionDetailsItemBinding(view as LinearLayout, label, value))
            }
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_value))
        }
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_label))
    }

    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is AmirsoyTransactionDetailsListItem
    }

    inner class DetailsViewHolder(val viewBinding: AmirsoyTransactionDetailsItemBinding) : ItemViewHolder(viewBinding) {
        override fun bind(item: ListItemPayload) {
            // This cast is unchecked, so it relies on isForViewType having routed only matching
            // items here.
            val listItem = item as AmirsoyTransactionDetailsListItem
            // The label is held as a string resource id and resolved through the row's context,
            // while the value is shown as given.
            this.viewBinding.tvLabel.setText(this.viewBinding.root.getContext().getResources().getString(listItem.labelResId))
            this.viewBinding.tvValue.setText(listItem.value)
        }
    }
}
