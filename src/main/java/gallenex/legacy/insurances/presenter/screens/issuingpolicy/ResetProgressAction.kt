/*
 * Sets selectedIndex of the given SelectionState2 to -1. It holds no state, so the single object
 * serves all callers.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import kotlin.jvm.internal.Lambda
import uz.myid.android.sdk.SelectionState2

object ResetProgressAction : Lambda<Unit>(1), Function1<SelectionState2, Unit> {
    override fun invoke(state: SelectionState2) {
        state.selectedIndex = -1
    }
}
