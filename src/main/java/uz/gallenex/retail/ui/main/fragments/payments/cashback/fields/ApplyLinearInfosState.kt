/*
 * A reducer function that returns a copy of the current state with loading turned on and
 * linearInfos set to the constructor's list itself, with no toList copy.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.myid.android.sdk.ReducerState
import uz.myid.android.sdk.PaymentField

class ApplyLinearInfosState(
    private val items: ArrayList<PaymentField>,
) : (ReducerState<PaymentInputsContract.State>) -> PaymentInputsContract.State {
    override fun invoke(p1: ReducerState<PaymentInputsContract.State>): PaymentInputsContract.State {
        val state = p1.state
        return state.copy(
            isLoading = true,
            linearInfos = items
        )
    }

}
