package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.gallenex.legacy.payment.model.FieldModel
import uz.myid.android.sdk.Lo1
import uz.myid.android.sdk.QB3
import uz.myid.android.sdk.ir4

/**
 * Final success state; the response fields of a null model become an empty list.
 */
internal class ApplyFieldsStateReducer(
    private val model: FieldModel?,
    private val isAmountEnabled: Boolean,
    private val fields: ArrayList<Lo1>,
    private val isCheckRequired: Boolean
) : (ir4<QB3>) -> QB3 {

    /**
     * The last argument is a bit mask telling QB3.a which arguments to take; changing the argument
     * set means changing this mask too.
     */
    override fun invoke(state: ir4<QB3>): QB3 {
        // copy of the state with the built fields and flags, edit flag cleared
        return QB3.a(
            state.a,
            false,
            false,
            false,
            null,
            null,
            isAmountEnabled,
            fields,
            isCheckRequired,
            false,
            model?.responseFields.orEmpty(),
            null,
            null,
            null,
            29821
        )
    }
}
