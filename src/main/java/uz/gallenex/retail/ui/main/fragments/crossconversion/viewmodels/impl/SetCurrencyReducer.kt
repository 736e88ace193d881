/*
 * Reducer carrying one CurrencyItem; on invoke it returns a copy of the state with
 * selectedCurrency set to it, and SetSelectedCurrencyContinuation applies it only when the
 * currency differs.
 */
package uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl

import uz.myid.android.sdk.BalanceState
import uz.myid.android.sdk.CurrencyItem
import uz.myid.android.sdk.ReducerState

internal class SetCurrencyReducer(
    private val currency: CurrencyItem,
) : (ReducerState<BalanceState>) -> BalanceState {
    override fun invoke(context: ReducerState<BalanceState>): BalanceState {
        return (context.state as BalanceState).copy(
            selectedCurrency = currency,
        )
    }

}
