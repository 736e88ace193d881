package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.myid.android.sdk.ReducerState

/**
 * Used only when the sole built input is a required account field.
 */
internal class EnableCheckStateReducer : (ReducerState<PaymentInputsContract.State>) -> PaymentInputsContract.State {

    override fun invoke(state: ReducerState<PaymentInputsContract.State>): PaymentInputsContract.State {
        // copy of the state with the check request flag set
        return state.state.copy(isCheck = true)
    }
}
