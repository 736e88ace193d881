/*
 * Shows and hides the text selection action mode for a view. Each showMenu call copies the rect
 * and the four callbacks into toolbarHelper. It starts a mode only when none is running; otherwise
 * it invalidates the running mode so that mode rereads them. hide finishes the mode and drops it.
 */
package uz.myid.android.sdk

import android.os.Build
import android.view.ActionMode
import android.view.View

class AndroidTextToolbar(val view: View) : SelectionToolbar {
    /**
     * The lambda clears actionMode, so the next showMenu starts a new mode instead of invalidating
     * one that has ended.
     */
    val toolbarHelper = ToolbarMenuCallback { actionMode = null }
    var actionMode: ActionMode? = null
    var statusValue: ToolbarStatus = ToolbarStatus.Hidden

    override fun showMenu(
        rect: SelectionRect,
        onCopyRequested: CopyRequestedCallback?,
        onPasteRequested: PasteRequestedCallback?,
        onCutRequested: CutRequestedCallback?,
        onSelectAllRequested: SelectAllRequestedCallback?
    ) {
        toolbarHelper.rect = rect
        toolbarHelper.onCopyRequested = onCopyRequested
        toolbarHelper.onCutRequested = onCutRequested
        toolbarHelper.onPasteRequested = onPasteRequested
        toolbarHelper.onSelectAllRequested = onSelectAllRequested

        if (actionMode == null) {
            statusValue = ToolbarStatus.Shown
            // API 23 and up get a floating toolbar; older versions fall back to a primary action
            // mode.
            actionMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FloatingToolbarLauncher.INSTANCE.startFloatingActionMode(
                    view,
                    FloatingMenuCallback(toolbarHelper),
                    ActionMode.TYPE_FLOATING
                )
            } else {
                view.startActionMode(PrimaryMenuCallback(toolbarHelper))
            }
        } else {
            actionMode?.invalidate()
        }
    }

    override val status: ToolbarStatus
        get() = statusValue

    override fun hide() {
        statusValue = ToolbarStatus.Hidden
        actionMode?.finish()
        actionMode = null
    }
}
