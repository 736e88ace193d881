/*
 * Reducer that ends a loading phase: it builds a new BalanceState through copy with isLoading set
 * to false.
 */
package uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl

import uz.myid.android.sdk.BalanceState
import uz.myid.android.sdk.ReducerState

internal object ClearFlagReducer : (ReducerState<BalanceState>) -> BalanceState {
    override fun invoke(context: ReducerState<BalanceState>): BalanceState {
        return (context.state as BalanceState).copy(
            isLoading = false,
        )
    }

}
