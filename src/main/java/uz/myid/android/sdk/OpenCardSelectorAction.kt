/*
 * Opens card selection for the deposit held in the container state by emitting a
 * SelectCardDialogArgs side effect. When there is no taken deposit, nothing is emitted. The
 * deposit's currency picks the selector type and builds the card and wallet filters.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.CardFilterFactory
import uz.gallenex.legacy.card.api.filter.card.CurrencyCardFilter
import uz.gallenex.legacy.card.api.filter.wallet.CurrencyWalletFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilterFactory
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

class OpenCardSelectorAction(private val scope: ContainerHolder) {
    suspend fun execute() {
        // The cast assumes the state is DepositWithdrawUiState. Any other state type throws
        // ClassCastException.
        val args = (scope.getState() as DepositWithdrawUiState).takenDeposit ?: return
        // A null currency gives ALL, and UZS gives SUM. Any other result of fromValue gives
        // FOREIGN.
        val type = args.currency?.let {
            if (Currency.fromValue(it) != Currency.UZS) CardSelectLauncher.Type.FOREIGN
            else CardSelectLauncher.Type.SUM
        } ?: CardSelectLauncher.Type.ALL

        scope.emitSideEffect(
            SelectCardDialogArgs(
                type = type,
                cardFilter = CardFilterFactory.createHiddenFilter(
                    CurrencyCardFilter(Currency.fromValue(args.currency ?: "")),
                    CardFilterFactory.createReverseFilter(CurrencyCardFilter(Currency.UNKNOWN))
                ),
                walletFilter = WalletFilterFactory.createHiddenFilter(
                    CurrencyWalletFilter(Currency.fromValue(args.currency ?: "")),
                    WalletFilterFactory.createReverseFilter(CurrencyWalletFilter(Currency.UNKNOWN))
                )
            )
        )
    }
}
