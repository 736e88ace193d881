/*
 * Builds the payments list's loading row: the delegate claims only OnSpotPaymentShimmer items and
 * gives each one an indeterminate progress spinner in its own view holder.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.feature.payments.data.model.item.OnSpotPaymentShimmer

/** What the payments list shows while the places nearby load (OnSpotPaymentShimmer). */
internal class PlaceholderDelegate : AdapterDelegate<OnSpotPaymentShimmer, PlaceholderDelegate.PlaceholderViewHolder>() {

    /**
     * Every other payload is left to the list's other delegates.
     */
    override fun isForViewType(item: ListItemPayload): Boolean = item is OnSpotPaymentShimmer

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PlaceholderViewHolder(
            ProgressBar(parent.context).apply {
                // Full width with wrap-content height, so the spinner spans the row and is centred
                // across it.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        )

    inner class PlaceholderViewHolder(view: ProgressBar) : ItemViewHolder(view)
}
