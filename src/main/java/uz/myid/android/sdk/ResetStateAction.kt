/*
 * Refreshes the editor holder first and only then marks the context menu Closed.
 */
package uz.myid.android.sdk

internal class ResetStateAction(
    private val stateHolder: ContextMenuState,
    private val refresher: EditorHolder
) : Function0<Unit> {

    override operator fun invoke() {
        refresher.refresh()
        stateHolder.state.value = ContextMenuState.Status2.Closed
    }
}
