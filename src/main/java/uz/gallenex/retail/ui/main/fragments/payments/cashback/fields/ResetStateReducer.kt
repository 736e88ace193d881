package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.myid.android.sdk.ReducerState

/**
 * Applied on failure, before the dismiss event, so no edit state lingers.
 */
internal class ResetStateReducer : (ReducerState<PaymentInputsContract.State>) -> PaymentInputsContract.State {

    override fun invoke(state: ReducerState<PaymentInputsContract.State>): PaymentInputsContract.State {
        // copy of the state with the edit flag cleared
        return state.state.copy(isEdit = false)
    }
}
