/*
 * Reducer run on a ReducerState whose result keeps the sender card and places that same card in
 * receiver as well.
 */
package uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl

import uz.myid.android.sdk.BalanceState
import uz.myid.android.sdk.ReducerState

internal object ResetSenderCardReducer : (ReducerState<BalanceState>) -> BalanceState {
    override fun invoke(context: ReducerState<BalanceState>): BalanceState {
        // Copies the current sender card into the receiver slot
        return (context.state as BalanceState).let {
            // Reading sender from it ties the value to the very state being copied.
            it.copy(
                receiver = it.sender,
            )
        }
    }

}
