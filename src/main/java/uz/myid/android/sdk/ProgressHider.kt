/*
 * Stateless callback that resets selectedIndex to -1 on the given SelectionState2.
 */
package uz.myid.android.sdk

object ProgressHider : (SelectionState2) -> Unit {

    override fun invoke(state: SelectionState2) {
        state.selectedIndex = -1
    }
}
