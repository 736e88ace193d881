package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the cached wallets first, then fetches them from remote when [refetch] is set.
 */
class WalletSyncCoroutine(
    val walletManager: WalletManagerImpl,
    val refetch: Boolean
) : suspend FlowCollector<WalletProperty>.() -> Unit {
    override suspend fun invoke(emit: FlowCollector<WalletProperty>) {
        emit.emit(WalletProperty.Loading(Cache))
        // emit cache first
        val cache = walletManager.mapDaoWallets()
        emit.emit(WalletProperty.Data(cache,Cache))
        // Without refetch the flow ends after the cached data, and no remote Loading is emitted.
        if(!refetch)return
        emit.emit(WalletProperty.Loading(Remote(null)))
        // The fetch result is emitted unchanged as the last value of the flow.
        val result = walletManager.fetchWallets()
        emit.emit( result)
    }

}
