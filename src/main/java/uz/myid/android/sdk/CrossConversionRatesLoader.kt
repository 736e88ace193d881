/*
 * A suspend function over a state container that fetches currency rates through the
 * cross-conversion view model's repository and stores the list on that view model, setting
 * isLoading before the fetch and clearing it afterwards.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel

internal class CrossConversionRatesLoader(
    private val viewModel: CrossConversionViewModel,
) : suspend (ContainerHolder<BalanceState, TransferEvent2>) -> Unit {
    /**
     * The loading flag is cleared only if the fetch returns; an exception leaves isLoading
     * true.
     */
    override suspend fun invoke(scope: ContainerHolder<BalanceState, TransferEvent2>) {
        scope.reduce { state.copy(isLoading = true) }
        viewModel.currencyRatesRepository.run {
            // A null response, a result that is not ApiSuccess2, or a null list leaves
            // viewModel.rates unchanged.
            getCurrencyRates(exchangeRatesUrl)?.also {
                (it as? ApiSuccess2)
                    ?.data
                    ?.list
                    ?.let { list -> viewModel.rates = list }
            }
        }
        scope.reduce { state.copy(isLoading = false) }
    }
}
