/*
 * Builds an Android action-mode menu for text selection and keeps it in step with which callbacks
 * are set. An item exists only for a non-null handler. onCreateActionMode adds the first items,
 * onPrepareActionMode adds or removes items to match the current handlers, and onActionItemClicked
 * runs the matching handler and finishes the mode.
 */
package uz.myid.android.sdk

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.platform.TextToolbarStatus

class SelectionActionModeCallback(
    val host: () -> Unit,
) {
    var textToolbarState: TextToolbarStatus = TextToolbarStatus.Hidden
    var onCopy: (() -> Unit)? = null
    var onCut: (() -> Unit)? = null
    var onPaste: (() -> Unit)? = null
    var onSelectAll: (() -> Unit)? = null

    fun onCreateActionMode(
        mode: ActionMode?,
        menu: Menu?,
    ) {
        // A null menu or mode throws IllegalArgumentException. On screen, items are placed by each
        // action's order, not by the order of these calls.
        requireNotNull(menu) { "onCreateActionMode requires a non-null menu" }
        requireNotNull(mode) { "onCreateActionMode requires a non-null mode" }
        if (onCopy != null) menu.addMenuItem(TextContextAction.Copy)
        if (onPaste != null) menu.addMenuItem(TextContextAction.Paste)
        if (onCut != null) menu.addMenuItem(TextContextAction.Cut)
        if (onSelectAll != null) menu.addMenuItem(TextContextAction.SelectAll)
    }

    fun onPrepareActionMode(
        mode: ActionMode?,
        menu: Menu?,
    ): Boolean {
        // Without a mode or menu nothing is synced and false is returned.
        if (mode == null || menu == null) return false
        menu.syncMenuItem(TextContextAction.Copy, onCopy)
        menu.syncMenuItem(TextContextAction.Paste, onPaste)
        menu.syncMenuItem(TextContextAction.Cut, onCut)
        menu.syncMenuItem(TextContextAction.SelectAll, onSelectAll)
        return true
    }

    fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?,
    ): Boolean {
        // A null item throws here. An unknown id returns false and leaves the mode open. A known
        // id invokes its handler if one is set, then finishes the mode and returns true.
        return when (item!!.itemId) {
            TextContextAction.Copy.id -> onCopy?.invoke()
            TextContextAction.Paste.id -> onPaste?.invoke()
            TextContextAction.Cut.id -> onCut?.invoke()
            TextContextAction.SelectAll.id -> onSelectAll?.invoke()
            else -> return false
        }.let { mode?.finish(); true }
    }

    private fun Menu.addMenuItem(action: TextContextAction) {
        // Every item goes in group 0 and is shown as an action only when there is room.
        add(0, action.id, action.order, action.titleResource)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    private fun Menu.syncMenuItem(
        action: TextContextAction,
        handler: (() -> Unit)?,
    ) {
        val item = findItem(action.id)
        // A missing item is added for a new handler and an item whose handler is gone is removed.
        // Otherwise the menu is left as it is.
        when {
            handler != null && item == null -> addMenuItem(action)
            handler == null && item != null -> removeItem(action.id)
            else -> Unit
        }
    }
}
