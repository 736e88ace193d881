/*
 * Reacts to a balance update by asking the view model to reload conversion rates. Only when both
 * currencies are chosen does it also queue a calculation and then the setup, in that order.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel

internal class CrossConversionInvokeLambda(private val viewModel: CrossConversionViewModel) :
    Function1<BalanceState, Unit> {

    override fun invoke(balanceState: BalanceState) {
        viewModel.intent(CrossConversionRatesLoader(viewModel))
        if (viewModel.sourceCurrency != null && viewModel.targetCurrency != null) {
            viewModel.intent(CrossConversionCalcCoroutine(viewModel))
            viewModel.intent(CrossConversionSetupCoroutine(viewModel))
        }
    }
}
