/*
 * Stores a commission result in the screen state, ends the loading and calculation flags, and
 * replaces the rate list with the given rates.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeInfoAvailableRate
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionModel
import uz.myid.android.sdk.ConversionRate
import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.ReducerState

class CommissionResultReducer(
    private val commissionModel: CalculateCommissionModel,
    private val commission: Double,
    private val availableRates: List<ExchangeInfoAvailableRate>
) : Function1<ReducerState<ConversionState>, ConversionState> {

    override fun invoke(reducerState: ReducerState<ConversionState>): ConversionState {
        val state = reducerState.state
        val rateText = commissionModel.rate
        var rateDouble: Double? = null
        // The rate arrives as text; a null or unparseable value leaves the rate null.
        if (rateText != null) {
            rateDouble = rateText.toDoubleOrNull()
        }
        val amount = reducerState.state.amount
        // The commission is a percent of the state's amount, so an amount of 500 at a commission
        // of 1.5 gives a fee of 7.5.
        return state.copy(
            commission = ConversionRate(commission, amount * commission / 100.0),
            rate = rateDouble,
            isLoading = false,
            isCalculation = false,
            ratesUSDUZS = availableRates
        )
    }
}
