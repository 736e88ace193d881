package uz.gallenex.retail.ui.deposit

import kotlinx.coroutines.CoroutineScope


// Body of the UzCard deferred started by DepositsViewModel.loadCards.
class UzCardDepositLoader(val viewModel: DepositsViewModel) : suspend (CoroutineScope) -> Any? {
    /**
     * Returns whatever repository.x() yields; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.repository.x()
}
