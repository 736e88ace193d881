package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import uz.myid.android.sdk.LambdaBase
import uz.myid.android.sdk.SelectionState2

object ResetProgressAction : LambdaBase(1), Function1<SelectionState2, Unit> {
    override fun invoke(state: SelectionState2) {
        // -1 is below any valid index, so no item counts as selected.
        state.selectedIndex = -1
    }
}
