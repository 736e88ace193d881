/*
 * Reducer that keeps an amount given at construction and, on invoke, returns a copy of the state
 * with that amount; passing null sets amount to null.
 */
package uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl

import uz.myid.android.sdk.BalanceState
import uz.myid.android.sdk.ReducerState

internal class SetAmountReducer(private val amount: Double?) : (ReducerState<BalanceState>) -> BalanceState {
    override fun invoke(context: ReducerState<BalanceState>): BalanceState {
        return (context.state as BalanceState).copy(
            amount = amount,
        )
    }

}
