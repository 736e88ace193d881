/*
 * Reducer that makes the given card the receiver and copies its amount value, leaving the rest of
 * the state unchanged.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.ReducerScope

class SelectCardAmountReducer(private val card: Payable) : (ReducerScope<ConversionState>) -> ConversionState {

    /**
     * A card with a null amount throws here.
     */
    override fun invoke(scope: ReducerScope<ConversionState>): ConversionState =
        scope.state.copy(receiver = card, receiverAmount = card.amount!!.value)

}
