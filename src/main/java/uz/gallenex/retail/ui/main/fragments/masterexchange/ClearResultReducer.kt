/*
 * Resets the rate, the converted amount and the busy flags, and hides the rate list after a failed
 * calculation; the commission and the amount are kept.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.ReducerState

object ClearResultReducer :
    Function1<ReducerState<ConversionState>, ConversionState> {

    override fun invoke(reducerState: ReducerState<ConversionState>): ConversionState {
        return reducerState.state.copy(
            rate = null,
            conversionAmount = null,
            isLoading = false,
            isVisibleAvailableRates = false,
            isCalculation = false
        )
    }
}
