/*
 * A load-state adapter that inflates a loading item and drives the item's MotionLayout. The
 * transition runs to its end while the state is Loading, and for any other state the progress is
 * reset to zero, back to the start.
 */
package uz.myid.android.sdk

import androidx.paging.LoadState as LoadState2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class RequisiteItemList : LoadStateAdapter<RequisiteItemList.LoadingViewHolder>() {

    override fun onBindViewHolder(holder: LoadingViewHolder, loadState: LoadState2) {
        val loadingHolder = holder as LoadingViewHolder
        val isLoading = loadState is LoadState2.Loading
        loadingHolder.motionLayout.run { if (isLoading) transitionToEnd() else progress = 0f }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, loadState: LoadState2
    ): LoadingViewHolder {
        return LoadingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
        )
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the inflated item_loading layout has no view with this id.
         * That view must also be a MotionLayout.
         */
        val motionLayout: MotionLayout = androidx.core.view.ViewCompat.requireViewById(view, R.id.parentLayout)
    }
}
