/*
 * Turns a stream of wallet-loading results into UI state for the deposit withdrawal screen. load
 * asks the view model's wallet manager for wallets with forTransfer set and CurrencyWalletFilter2
 * applied. It collects that flow in viewModelScope, so collection stops when the view model is
 * cleared. WalletResultCollector handles each emission: Loading sets isLoading, Error clears it,
 * and Data selects the first wallet and then starts a calculation coroutine.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.deposit.sub.withdrawal.DepositWithdrawalViewModel

class DepositWithdrawalWalletLoader(
    private val viewModel: DepositWithdrawalViewModel,
    private val currency: Currency
) {

    /**
     * Each call starts a new collection in viewModelScope, so calling it twice makes every
     * emission get reduced twice.
     */
    fun load(scope: ContainerHolder<DepositWithdrawUiState, DepositWithdrawSideEffect>) {
        val flow = viewModel.walletManager.observeWallets(
            forTransfer = true,
            CurrencyWalletFilter2(
            currency
        )
        )
        flow.onEach(WalletResultCollector(scope, viewModel))
            .launchIn(viewModel.viewModelScope)
    }

    class WalletResultCollector(
        private val scope: ContainerHolder<DepositWithdrawUiState, DepositWithdrawSideEffect>,
        private val viewModel: DepositWithdrawalViewModel
    ) : suspend (Result3<List<AbstractWallet>>) -> Unit {

        override suspend operator fun invoke(result: Result3<List<AbstractWallet>>) {
            when (result) {
                is Result3.Loading -> reduce(
                    scope,
                    ProcessingStateReducer
                )

                is Result3.Error -> reduce(
                    scope,
                    IdleStateReducer
                )

                is Result3.Data -> {
                    reduce(
                        scope,
                        WalletSuccessReducer(result)
                    )
                    // Reached only for Data, after the success reducer, so each successful
                    // emission launches its own calculation coroutine.
                    launchTransformed(viewModel, DepositWithdrawalCalcCoroutine(viewModel))
                }
            }
        }


        internal object ProcessingStateReducer :
            Function1<ReducerState<DepositWithdrawUiState>, DepositWithdrawUiState> {
            override fun invoke(reducerState: ReducerState<DepositWithdrawUiState>): DepositWithdrawUiState =
                reducerState.state.copy(isLoading = true)
        }


        internal object IdleStateReducer :
            Function1<ReducerState<DepositWithdrawUiState>, DepositWithdrawUiState> {
            override fun invoke(reducerState: ReducerState<DepositWithdrawUiState>): DepositWithdrawUiState =
                reducerState.state.copy(isLoading = false)
        }


        /**
         * Holds the whole result, but it is built only in the Data branch, so the cast below
         * cannot fail there.
         */
        internal class WalletSuccessReducer(private val result: Result3<List<AbstractWallet>>) :
            Function1<ReducerState<DepositWithdrawUiState>, DepositWithdrawUiState> {
            override fun invoke(reducerState: ReducerState<DepositWithdrawUiState>): DepositWithdrawUiState {
                // An empty wallet list gives firstOrNull() null, so selectedWallet becomes null
                // while account is still cleared.
                val wallet = ((result as Result3.Data<*>).value as List<AbstractWallet>).firstOrNull()

                return reducerState.state.copy(
                    account = null,
                    selectedWallet = wallet,
                    isLoading = false,

                    )

            }
        }

    }


    internal class CurrencyWalletFilter2(private val currency: Currency) :
        WalletFilterPredicate {
        override fun invoke(it: AbstractWallet): Boolean {
            // A wallet passes only if its amount currency equals the filter's and its account does
            // not start with "100", matched case-sensitively; for example, account "1001234" is
            // dropped and "2001234" is kept.
            return it.amount.currency == this.currency && !it.account.startsWith(
                "100",
                false
            )
        }
    }

}
