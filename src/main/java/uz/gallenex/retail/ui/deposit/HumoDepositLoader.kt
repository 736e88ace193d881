package uz.gallenex.retail.ui.deposit

import kotlinx.coroutines.CoroutineScope


// Body of the Humo deferred started by DepositsViewModel.loadCards.
class HumoDepositLoader(val viewModel: DepositsViewModel) : suspend (CoroutineScope) -> Any? {
    /**
     * Returns whatever repository.s() yields; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.repository.s()
}
