/*
 * Performs the edit on the view first, then sets the context menu state to Closed.
 */
package uz.myid.android.sdk

internal class ResetStateAction2(
    private val holder: ContextMenuState,
    private val view: EditorHolder
) : () -> Unit {

    override fun invoke() {
        view.performEdit()
        holder.state.value = ContextMenuState.Status2.Closed
    }
}
