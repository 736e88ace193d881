/*
 * Translates Android key events into text-editing commands, trying the branches in a fixed order
 * so that the first match wins. Events that KeyFilter accepts use the shortcut table, and holding
 * Shift narrows that table to a single redo mapping. Events it rejects are mapped only when Ctrl
 * is not held, to cursor movement, selection or editing keys. Anything unmatched yields null.
 */
package uz.myid.android.sdk

import android.view.KeyEvent

class DefaultKeyMapper : KeyEventMapper {

    val filter: Function1<KeyEventWrapper, Boolean> = KeyFilter

    /**
     * Order matters: the Shift-plus-filter branch is tried first, so a filtered event with Shift
     * held never reaches the plain shortcut table; for example, Shift with shortcutCopyKey returns
     * null rather than COPY.
     */
    override fun map(event: KeyEvent): EditCommand? = when {

        filter(KeyEventWrapper(event)) && event.isShiftPressed -> when (keyOf(event.keyCode)) {
            EditingKeys.undoKey -> EditCommand.REDO
            else -> null
        }

        filter(KeyEventWrapper(event)) -> when (keyOf(event.keyCode)) {
            EditingKeys.shortcutCopyKey, EditingKeys.insertKey -> EditCommand.COPY
            EditingKeys.shortcutPasteKey -> EditCommand.PASTE
            EditingKeys.shortcutCutKey -> EditCommand.CUT
            EditingKeys.selectAllKey -> EditCommand.SELECT_ALL
            EditingKeys.redoKey -> EditCommand.REDO
            EditingKeys.undoKey -> EditCommand.UNDO
            else -> null
        }

        // Reached only when the filter rejected the event; such an event with Ctrl held falls to
        // the final else and maps to nothing.
        !event.isCtrlPressed -> when {
            event.isShiftPressed -> when (keyOf(event.keyCode)) {
                EditingKeys.leftKey -> EditCommand.SELECT_LEFT_CHAR
                EditingKeys.rightKey -> EditCommand.SELECT_RIGHT_CHAR
                EditingKeys.upKey -> EditCommand.SELECT_UP
                EditingKeys.downKey -> EditCommand.SELECT_DOWN
                EditingKeys.pageUpKey -> EditCommand.SELECT_PAGE_UP
                EditingKeys.pageDownKey -> EditCommand.SELECT_PAGE_DOWN
                EditingKeys.homeKey -> EditCommand.SELECT_LINE_START
                EditingKeys.endKey -> EditCommand.SELECT_LINE_END
                // insertKey depends on the path: it gives COPY when the filter accepts it, and
                // PASTE here with Shift and no Ctrl.
                EditingKeys.insertKey -> EditCommand.PASTE
                else -> null
            }

            else -> when (keyOf(event.keyCode)) {
                EditingKeys.leftKey -> EditCommand.LEFT_CHAR
                EditingKeys.rightKey -> EditCommand.RIGHT_CHAR
                EditingKeys.upKey -> EditCommand.UP
                EditingKeys.downKey -> EditCommand.DOWN
                EditingKeys.pageUpKey -> EditCommand.PAGE_UP
                EditingKeys.pageDownKey -> EditCommand.PAGE_DOWN
                EditingKeys.homeKey -> EditCommand.LINE_START
                EditingKeys.endKey -> EditCommand.LINE_END
                EditingKeys.enterKey -> EditCommand.NEW_LINE
                EditingKeys.backspaceKey -> EditCommand.DELETE_PREV_CHAR
                EditingKeys.deleteKey -> EditCommand.DELETE_NEXT_CHAR
                EditingKeys.pasteKey -> EditCommand.PASTE
                EditingKeys.cutKey -> EditCommand.CUT
                EditingKeys.copyKey -> EditCommand.COPY
                EditingKeys.tabKey -> EditCommand.TAB
                else -> null
            }

        }

        else -> null
    }

}
