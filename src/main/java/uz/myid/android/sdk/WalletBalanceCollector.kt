/*
 * Emits wallet load states into a flow: a loading marker from the cache source, then the cached
 * wallets, then, only when autoRefresh is set, the result of getWallets.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class WalletBalanceCollector(
    private val walletManager: WalletManagerImpl,
    private val autoRefresh: Boolean
) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(CardLoadResult.Loading(DataSource.CacheSource))

        val cached = walletManager.loadCachedWallets()
        collector.emit(CardLoadResult.Success(cached, DataSource.CacheSource))

        // With autoRefresh false, the flow ends after the cached data and getWallets is never
        // called.
        if (!autoRefresh) return

        val wallets = walletManager.getWallets()
        collector.emit(wallets)
    }

}
