/*
 * Serves the user's wallets from the network and a local store. fresh fetches accounts and keeps
 * only the APPROVED ones, writes them to the DAO, and returns them sorted by amount. The observe
 * methods wrap this repository in flows, and the currency lookup filters a fresh load.
 * Dependencies come through Providers and are fetched with get() on each use.
 */
package uz.myid.android.sdk

import javax.inject.Provider
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.common.card.manager.filter.wallet.CurrencyWalletFilter

class WalletManagerImpl(
    private val api: Provider<@JvmSuppressWildcards CardBalanceApi2>,
    private val dao: Provider<@JvmSuppressWildcards Repository>,
    private val coroutineDispatchers: CoroutineDispatchers
) : WalletRepository2 {

    private val walletMapper = PaymentRequestMapper()
    private val dataMapper = DataMapper()

    private suspend fun loadCachedWallets(): List<AbstractWallet> {
        return dao.get().fetch().map { dataMapper(it) }
    }

    // Loads wallets from the network, replaces the cached ones and returns them sorted by amount.
    override suspend fun fresh(): CardLoadResult<List<AbstractWallet>> {
        val networkResult = network()
        // On failure the stored wallets are left untouched, and the error is the network
        // exception, or UnknownError when none is present.
        if (networkResult.isFailure) {
            return CardLoadResult.Error(
                error = networkResult.exceptionOrNull() ?: UnknownError(),
                source = DataSource.FetcherSource("uz.gallenex.common.card.manager.data.store.API")
            )
        }
        // A successful but null result counts as an empty list, so the store is still rewritten
        // and an empty success comes back.
        val entities = networkResult.getOrNull() ?: emptyList()
        dao.get().submit()
        dao.get().update(entities)
        // Sorting applies only to the returned list. For example, amounts 5, 20 and 10 come back
        // as 20, 10 and 5.
        val mapped = entities.map { dataMapper(it) }
            .sortedByDescending { it.amount.value }

        return CardLoadResult.Success(
            data = mapped,
            source = DataSource.FetcherSource("uz.gallenex.common.card.manager.data.store.API")
        )
    }

    private suspend fun network(): Result<List<WalletEntity2>> {
        // With mapCatching, an exception thrown while filtering or mapping also becomes a failed
        // Result instead of propagating.
        return api.get().accounts().mapCatching {
            it.filter {
                // The case is ignored here, so "approved" passes just like "APPROVED".
                it.status.equals("APPROVED", ignoreCase = true)
            }.map(walletMapper)
        }
    }

    override fun observeWallets(autoRefresh: Boolean): WalletFlow<CardLoadResult<List<AbstractWallet>>> {
        // The collector gets this repository and the autoRefresh flag.
        return WalletFlow(WalletBalanceCollector(this, autoRefresh))
    }

    override fun observeFilteredWallets(
        autoRefresh: Boolean,
        filter: WalletFilter2
    ): WalletListFlow {
        // The filtered flow wraps the unfiltered wallet flow and applies the filter to it.
        return WalletListFlow(
            wrapped = observeWallets(autoRefresh),
            filter = filter
        )
    }

    override suspend fun getWalletsByCurrency(filter: CurrencyWalletFilter): CardLoadResult<List<AbstractWallet>> {
        // This always goes to the network through fresh, and the currency filter runs on that
        // result.
        return fresh().filterList(filter)
    }

}
