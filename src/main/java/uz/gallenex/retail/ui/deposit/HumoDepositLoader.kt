package uz.gallenex.retail.ui.deposit

import uz.myid.android.sdk.qD0

// Body of the Humo deferred started by DepositsViewModel.loadCards.
class HumoDepositLoader(val viewModel: DepositsViewModel) : suspend (qD0) -> Any? {
    /**
     * Returns whatever repository.s() yields; the scope argument is unused.
     */
    override suspend fun invoke(scope: qD0): Any? = viewModel.repository.s()
}
