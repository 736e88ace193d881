/*
 * Wallet loading contract: one-shot suspend fetches and flows, each also offered filtered by a
 * WalletFilterPredicate; the flows take an enabled flag.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet

interface WalletRepository {
    suspend fun fetchWallets(): Result3<List<AbstractWallet>>

    fun walletsFlow(enabled: Boolean): kotlinx.coroutines.flow.Flow<Result3<List<AbstractWallet>>>

    suspend fun fetchWalletsFor(filter: WalletFilterPredicate): Result3<List<AbstractWallet>>

    fun walletsFlowFor(
        enabled: Boolean,
        filter: WalletFilterPredicate,
    ): WalletFlow2
}
