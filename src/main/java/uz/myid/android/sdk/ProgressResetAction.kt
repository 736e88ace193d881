/*
 * Reusable action that sets a SelectionState2's selectedIndex to -1, shared through instance.
 */
package uz.myid.android.sdk

class ProgressResetAction : (SelectionState2) -> Unit {
    override fun invoke(state: SelectionState2) {
        state.selectedIndex = -1
    }

    companion object {
        val instance = ProgressResetAction()
    }
}
