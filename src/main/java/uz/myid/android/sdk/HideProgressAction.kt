/*
 * Sets the selection state's progress to -1. A single shared instance is exposed as HIDE_PROGRESS.
 */
package uz.myid.android.sdk

class HideProgressAction : (SelectionState2) -> Unit {

    override fun invoke(selectionState: SelectionState2) {
        selectionState.progress = -1
    }

    companion object {

        val HIDE_PROGRESS: HideProgressAction = HideProgressAction()
    }
}
