package uz.myid.android.sdk

import android.view.View

import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Binds [ShimmerFrameLayout] to the [MonitoringHistoryState.isLoading] flag.
 *
 * Starts the shimmer animation while loading, stops + hides it otherwise. Unchanged values are skipped.
 */
class ShimmerLoadingBinder(
    val binding: Host,
) : ValueListener<MonitoringHistoryState> {

    /**
     * This stays null until the first model arrives, so the first model always applies its state.
     */
    var lastLoading: Boolean? = null

    override fun accept2(model: MonitoringHistoryState) {
        val loading = model.isLoading
        val previous = lastLoading
        lastLoading = loading

        // When the value is unchanged, the method returns without touching the view.
        if (previous != null && loading == previous) return

        binding.shimmerMonthlyTotal.apply {
            if (loading) {
                visibility = View.VISIBLE
                startShimmer()
            } else {
                stopShimmer()
                // The layout is hidden only on stop, and starting makes it visible again.
                visibility = View.GONE
            }
        }
    }
}
