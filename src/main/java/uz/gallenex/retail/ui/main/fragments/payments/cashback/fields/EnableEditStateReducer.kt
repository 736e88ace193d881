package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.myid.android.sdk.ReducerState

/**
 * Run before the fields request so the screen enters its edit state.
 */
internal class EnableEditStateReducer : (ReducerState<PaymentInputsContract.State>) -> PaymentInputsContract.State {

    override fun invoke(state: ReducerState<PaymentInputsContract.State>): PaymentInputsContract.State {
        // copy of the state with the edit flag set
        return state.state.copy(isEdit = true)
    }
}
