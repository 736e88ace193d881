package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the home's wallets, deposits and credits each time the home view model's lastUpdated
 * changes (updateAll, pull-to-refresh), and stops the refresh spinner.
 */
class HomeStateCollector(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.homeViewModel.lastUpdated.collect {
            fragment.mainViewModel.loadWallets()
            fragment.mainViewModel.loadTakenDeposits()
            fragment.mainViewModel.loadTakenCredits()
            fragment.binding.swipeRefreshLayout.isRefreshing = false
        }
    }
}
