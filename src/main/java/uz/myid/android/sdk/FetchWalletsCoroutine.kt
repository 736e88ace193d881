/*
 * Collects the wallet manager's flow for the given animation flag and filter, and turns each load
 * result into view-model events: first a state switch saying whether the screen counts as empty,
 * then, when the result carries items, those items split by type into wallets and accounts.
 * Because of collectLatest, a newer result cancels work still running for the previous one.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.collectLatest
import uz.gallenex.common.card.manager.base.AbstractWallet

internal suspend fun fetchWallets(
    viewModel: CardWalletViewModel,
    showAnimation: Boolean,
    filter: WalletFilter,
) {
    viewModel.walletManager
        .walletsFlow(showAnimation, filter)
        .collectLatest { cardLoadResult: CardLoadResult<List<AbstractWallet>> ->
            val isEmpty =
                cardLoadResult is CardLoadResult.Initial || (cardLoadResult is CardLoadResult.Error && cardLoadResult.source is DataSource.CacheSource && cardLoadResult.data.isEmpty())

            viewModel.emit(WalletFeature.WalletEvent.SwitchState(isEmpty))

            // Wallets are emitted on Success and Error results; other results only switch the state.
            val data = when (cardLoadResult) {
                is CardLoadResult.Success -> cardLoadResult.value
                is CardLoadResult.Error -> cardLoadResult.data
                else -> null
            }
            if (data != null) {
                // Items typed neither WALLET nor ACCOUNT land in neither list, and an empty item
                // list still emits two empty lists.
                val wallets = data.filter { it.type == "WALLET" }
                val accounts = data.filter { it.type == "ACCOUNT" }

                viewModel.emit(
                    WalletFeature.WalletEvent.WalletsLoaded(
                        wallets = wallets,
                        accounts = accounts,
                    )
                )
            }
        }
}
