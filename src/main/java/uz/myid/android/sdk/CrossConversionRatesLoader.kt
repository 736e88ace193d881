package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel

internal class CrossConversionRatesLoader(
    private val viewModel: CrossConversionViewModel,
) {
    /**
     * The loading flag is cleared only if the fetch returns; an exception leaves ratesLoading
     * true.
     */
    suspend fun load(scope: ContainerHolder) {
        scope.reduce { state.copy(ratesLoading = true) }
        viewModel.currencyRatesRepository.run {
            // Anything other than Success, including null, keeps the previous rates.
            getCurrencyRates(exchangeRatesUrl)?.also {
                (it as? Success)
                    ?.data
                    ?.list
                    ?.let { list -> viewModel.rates = list }
            }
        }
        scope.reduce { state.copy(ratesLoading = false) }
    }
}
