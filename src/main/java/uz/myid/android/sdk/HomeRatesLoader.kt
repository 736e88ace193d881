/*
 * Fetches rates for baseCurrency and publishes the list to viewModel.curRates; a non-Success
 * result or a null list leaves it unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel

class HomeRatesLoader(
    private val viewModel: HomeViewModel,
    private val baseCurrency: String,
) {
    suspend fun load() {
        (viewModel.financeRepository.getCurrencyRates(baseCurrency)
            as? Success)?.data?.list?.let {
                viewModel.curRates.value = it
            }
    }
}
