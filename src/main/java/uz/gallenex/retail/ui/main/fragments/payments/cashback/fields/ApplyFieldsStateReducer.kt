/*
 * Folds the fields and amount flags computed by getRecipientFields into the screen state. It is
 * that continuation's last reducer on success, and it also ends editing.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.gallenex.legacy.payment.model.FieldModel
import uz.myid.android.sdk.PaymentField
import uz.myid.android.sdk.ReducerState

internal class ApplyFieldsStateReducer(
    private val model: FieldModel?,
    private val isAmountEnabled: Boolean,
    private val fields: ArrayList<PaymentField>,
    private val isCheckRequired: Boolean
) : (ReducerState<PaymentInputsContract.State>) -> PaymentInputsContract.State {

    /**
     * A null model gives an empty responseFields list instead of null.
     */
    override fun invoke(state: ReducerState<PaymentInputsContract.State>): PaymentInputsContract.State {
        // copy of the state with the built fields and flags, edit flag cleared
        return state.state.copy(
            isEdit = false,
            isAmountEnabled = isAmountEnabled,
            linearInfos = fields,
            isCheckRequired = isCheckRequired,
            responseFields = model?.responseFields.orEmpty()
        )
    }
}
