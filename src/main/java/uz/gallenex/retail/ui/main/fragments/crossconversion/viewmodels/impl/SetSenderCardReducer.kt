/*
 * Reducer carrying a nullable card; on invoke it returns a copy of the state with sender set to
 * that card, so passing null empties the sender side.
 */
package uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl

import uz.myid.android.sdk.BalanceState
import uz.myid.android.sdk.CardSideModel
import uz.myid.android.sdk.ReducerState

internal class SetSenderCardReducer(
    private val card: CardSideModel?,
) : (ReducerState<BalanceState>) -> BalanceState {
    override fun invoke(context: ReducerState<BalanceState>): BalanceState {
        return (context.state as BalanceState).copy(sender = card)
    }

}
