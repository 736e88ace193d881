/*
 * Wallet repository that loads accounts from the API, keeps only approved ones, replaces the
 * cached cards with them and maps them to wallets. fetchWallets wraps the result, or any thrown
 * error, in Result3 tagged with the API origin. The filtered variants reuse fetchWallets and
 * walletsFlow. Flows are built from a WalletSyncCoroutine that receives this repository and the
 * refresh flag.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet

internal class WalletManagerImpl2(
    api: ScopedSupplier<CardBalanceApi>,
    dao: ScopedSupplier<CardSyncSource>,
    coroutineDispatchers: CoroutineDispatchersProvider
) : WalletRepository {
    private val apiRef = api
    private val dispatchers = coroutineDispatchers
    private val daoRef = dao

    private val walletMapper = AccountToSummaryMapper()
    private val cardMapper = WalletMapper()

    internal suspend fun mapDaoWallets(): List<AbstractWallet> = daoRef.get()
        .fetchProfile().map(cardMapper::toWallet)

    override suspend fun fetchWallets(): Result3<List<AbstractWallet>> {
        val origin = FetchState.FetcherState("uz.gallenex.legacy.card.impl.api.API")
        return try {
            val wallets = loadApprovedWallets()
            // Cached cards are cleared before the new ones are saved. An exception from either
            // call returns Error instead of Data.
            daoRef.get().removeCards()
            daoRef.get().saveCards(wallets)
            val mapped = wallets.map(cardMapper::toWallet)

            Result3.Data(data = mapped, source = origin)
        } catch (e: Throwable) {
            Result3.Error(e, origin)
        }
    }

    override fun walletsFlow(refresh: Boolean): WalletFlow {
        val factory = WalletSyncCoroutine(this, refresh)
        return WalletFlow(factory)
    }

    override fun walletsFlowFor(
        refresh: Boolean,
        filter: WalletFilterPredicate
    ): WalletFlow2 {
        val flow = walletsFlow(refresh)
        return WalletFlow2(flow, filter)
    }

    override suspend fun fetchWalletsFor(
        filter: WalletFilterPredicate
    ): Result3<List<AbstractWallet>> {
        val result = fetchWallets()
        return result.map { list -> list.filter { filter(it) } }
    }

    private suspend fun loadApprovedWallets(): List<AccountSummary> {
        // A null data field counts as no accounts. Status is compared ignoring case, so "approved"
        // also passes.
        val list = apiRef.get().getAccounts().data ?: emptyList<WalletResponse3>()

        val approved = list.filter {
            it.status.equals("APPROVED", ignoreCase = true)
        }
        val balances = approved.map(walletMapper::toSummary)
        return balances
    }
}
