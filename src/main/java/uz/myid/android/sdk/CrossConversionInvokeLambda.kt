package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel

class CrossConversionInvokeLambda(private val viewModel: CrossConversionViewModel) :
    Function1<BalanceState, Unit> {

    /**
     * Rates always reload; the calculation and setup intents run only after both currencies are
     * chosen. The balance state is unused.
     */
    override fun invoke(balanceState: BalanceState) {
        viewModel.intent(RatesLoader(viewModel, null))
        if (viewModel.sourceCurrency != null && viewModel.targetCurrency != null) {
            viewModel.intent(CalcCoroutine(viewModel, null))
            viewModel.intent(SetupCoroutine(viewModel, null))
        }
    }
}
