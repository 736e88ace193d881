package uz.myid.android.sdk

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The home screen's pull-to-refresh: a new timestamp makes the home reload its data (HomeStateCollector
 * follows it), and the spinner stops.
 */
class HomeRefreshListener(private val fragment: HomeFragment, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.homeViewModel.updateAll()
        fragment.binding.swipeRefreshLayout.isRefreshing = false
    }
}
