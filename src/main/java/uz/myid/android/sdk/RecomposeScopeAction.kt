/*
 * Re-renders the installment main screen body when Compose recomposes this scope, reusing the
 * captured owner, state and content.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State

class RecomposeScopeAction(
    val owner: InstallmentMainFragment,
    val stateHolder: State<InstallmentMainState>,
    val content: (CardSettingsAction) -> Unit,
    val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, composerChangeState: Int) {
        // Sets the lowest bit of the captured flags before spreadBits. The composer's own
        // change-state argument is ignored.
        val changed = (changedFlags or 1).spreadBits()
        InstallmentMainFragment.renderBody(owner, stateHolder, content, composer, changed)
    }
}
