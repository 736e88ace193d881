package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.ReducerState

class LoadingStateReducer(
    private val viewModel: MasterExchangeViewModel,
    private val from: Payable,
    private val to: Payable
) : Function1<ReducerState<ConversionState>, ConversionState> {

    /**
     * Marks the screen busy before the commission request starts.
     */
    override fun invoke(reducerState: ReducerState<ConversionState>): ConversionState {
        val isUsdPair = viewModel.isUsdPair(from, to)

        return reducerState.state.copy(
            isLoading = true,
            isCalculation = true,
            // the USD/UZS rate list is shown only for a USD pair
            isVisibleAvailableRates = isUsdPair
        )
    }
}
