package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.myid.android.sdk.QB3
import uz.myid.android.sdk.ir4

/**
 * Applied on failure, before the dismiss event, so no edit state lingers.
 */
internal class ResetStateReducer : (ir4<QB3>) -> QB3 {

    override fun invoke(state: ir4<QB3>): QB3 {
        // copy of the state with the edit flag cleared
        return QB3.a(state.a, false, false, false, null, null, false, null, false, false, null, null, null, null, 32765)
    }
}
