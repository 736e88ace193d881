/*
 * Turns the balance-visibility flow into screen state. load() collects the manager's flow, and
 * each emitted Boolean becomes a BalanceChanged dispatch: DEFAULT when visible and HIDDEN
 * otherwise.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class BalanceStateCoroutine(private val viewModel: FundVisibilityViewModel2) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun load() {
        viewModel.fundVisibilityManager.visibilityFlow()
            .collect(BalanceVisibilityCollector(viewModel))
    }

    class BalanceVisibilityCollector(private val viewModel: FundVisibilityViewModel2) :
        FlowCollector<Boolean> {
        override suspend fun emit(visibility: Boolean) {
            val viewState =
                if (visibility) ViewState5.DEFAULT else ViewState5.HIDDEN
            viewModel.dispatch(
                HomeState.BalanceChanged(
                    viewState
                )
            )
        }

    }
}
