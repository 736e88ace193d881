/*
 * Turns the loading flag on by copying the current BalanceState with isLoading true;
 * ClearFlagReducer and DisableFlagReducer turn it back off.
 */
package uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl

import uz.myid.android.sdk.BalanceState
import uz.myid.android.sdk.ReducerState

internal object EnableFlagReducer : (ReducerState<BalanceState>) -> BalanceState {
    override fun invoke(context: ReducerState<BalanceState>): BalanceState {
        return (context.state as BalanceState).copy(isLoading = true)
    }

}
