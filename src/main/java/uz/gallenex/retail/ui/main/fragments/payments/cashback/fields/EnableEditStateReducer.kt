package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.myid.android.sdk.QB3
import uz.myid.android.sdk.ir4

/**
 * Run before the fields request so the screen enters its edit state.
 */
internal class EnableEditStateReducer : (ir4<QB3>) -> QB3 {

    override fun invoke(state: ir4<QB3>): QB3 {
        // copy of the state with the edit flag set
        return QB3.a(state.a, false, true, false, null, null, false, null, false, false, null, null, null, null, 32765)
    }
}
