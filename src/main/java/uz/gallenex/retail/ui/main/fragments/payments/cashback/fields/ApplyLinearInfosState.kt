package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.myid.android.sdk.ReducerState
import uz.myid.android.sdk.PaymentField
import uz.myid.android.sdk.PaymentState

/**
 * Reducer that installs the given fields as linearInfos and sets isLoading to true; everything
 * else in the state is kept by copy.
 */
class ApplyLinearInfosState(
    private val items: ArrayList<PaymentField>,
) : (ReducerState) -> PaymentState {
    override fun invoke(p1: ReducerState): PaymentState {
        val state = p1.state
        return state.copy(
            isLoading = true,
            linearInfos = items
        )
    }

}
