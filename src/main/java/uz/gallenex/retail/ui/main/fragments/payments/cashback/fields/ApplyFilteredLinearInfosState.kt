/*
 * A reducer function that takes the current reducer state and returns a copy with loading turned
 * off and linearInfos replaced by a fresh list copied from the constructor's items.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.myid.android.sdk.PaymentField
import uz.myid.android.sdk.ReducerState

class ApplyFilteredLinearInfosState(
    private val items: ArrayList<PaymentField>
) : (ReducerState<PaymentInputsContract.State>) -> PaymentInputsContract.State {
    override fun invoke(
        p1: ReducerState<PaymentInputsContract.State>
    ): PaymentInputsContract.State {
        val state = p1.state
        return state.copy(
            isLoading = false,
            linearInfos = items.toList()
        )
    }

}
