/*
 * Adapter delegate that renders EmptyListIdProvider items as shimmer placeholder rows. Each holder
 * is inflated with a shimmer from ShimmerFactory, which is applied once in init. After that, bind
 * and recycling each call one method on the shimmer layout.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.Shimmer

class ShimmerItemAdapterDelegate : AdapterDelegate<ListItemPayload>() {
    override fun isForViewType(item: ListItemPayload): Boolean {
        // Only this check routes items here, so the holder's EmptyListIdProvider type matches what
        // it receives.
        return item is EmptyListIdProvider
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        // attachToRoot is false because RecyclerView attaches item views itself.
        val itemBinding = MonitoringHistoryListShimmerListBinding.inflate(LayoutInflater.from(context), parent, false)
        val shimmer = ShimmerFactory.createShimmer(context)

        return ShimmerViewHolder(shimmer, itemBinding)
    }

    override fun onViewRecycled(holder: AdapterDelegate.ItemViewHolder<ListItemPayload>) {
        // Any holder of another type makes this cast throw ClassCastException.
        val viewHolder = holder as ShimmerViewHolder
        with(viewHolder) {
            viewBinding.shimmerLayout.c()
        }
    }

    inner class ShimmerViewHolder(
        shimmer: Shimmer,
        val viewBinding: MonitoringHistoryListShimmerListBinding,
    ) : AdapterDelegate.ItemViewHolder<EmptyListIdProvider>(viewBinding) {
        init {
            with(viewBinding) {
                shimmerLayout.setShimmer(shimmer)
            }
        }

        override fun bind(item: EmptyListIdProvider) {
            with(viewBinding) {
                shimmerLayout.b()
            }
        }
    }
}
