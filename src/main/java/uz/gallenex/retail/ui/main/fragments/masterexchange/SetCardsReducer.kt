/*
 * Replaces both cards and both amounts in the conversion state in one step.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.ReducerState

class SetCardsReducer(
    private val sender: Payable,
    private val senderAmount: Long,
    private val receiver: Payable,
    private val receiverAmount: Long,
) : (ReducerState<ConversionState>) -> ConversionState {
    /**
     * `copy` keeps every other field as it was. The four values are fixed in the constructor, so
     * each instance always applies the same result.
     */
    override fun invoke(reducerState: ReducerState<ConversionState>) = reducerState.state.copy(
        sender = sender,
        senderAmount = senderAmount,
        receiver = receiver,
        receiverAmount = receiverAmount,
    )
}
