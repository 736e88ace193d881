package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.myid.android.sdk.QB3
import uz.myid.android.sdk.ir4

/**
 * Used only when the sole built input is a required account field.
 */
internal class EnableCheckStateReducer : (ir4<QB3>) -> QB3 {

    override fun invoke(state: ir4<QB3>): QB3 {
        // copy of the state with the check request flag set
        return QB3.a(state.a, false, false, false, null, null, false, null, false, true, null, null, null, null, 31743)
    }
}
