/*
 * Builds the text-field context menu with Cut, Copy, Paste and Select All. Each item is enabled
 * from the editor's selection, editability, composing state and clipboard.
 */
package uz.myid.android.sdk

class SelectionMenuBuilder(
    private val scope: ContextMenuState,
    private val state: EditorHolder,
) : (MenuItemsScope) -> Unit {
    override fun invoke(items: MenuItemsScope) {
        // While text is being composed, Cut and Copy stay disabled.
        val isComposingText =
            state.transformation is ComposingText

        // Cut and copy are only enabled while some text is selected
        val hasSelection = !CounterConstants.isCollapsed(state.editorValue().selection)

        items.addItem(
            item = MenuItem(MenuAction.Cut),
            enabled = hasSelection && state.editable.value && !isComposingText,
            onClick = ResetStateAction(scope, state),
        )
        items.addItem(
            item = MenuItem(MenuAction.Copy),
            enabled = hasSelection && !isComposingText,
            onClick = CopyAction(scope, state),
        )

        // Paste needs an editable field and clipboard text; a null clipboard counts as no text.
        items.addItem(
            item = MenuItem(MenuAction.Paste),
            enabled = state.editable.value &&
                    (state.clipboard?.hasText() == true),
            onClick = RetryAction(scope, state),
        )

        // Select All is disabled once the selection length equals the text length, for example 5
        // of 5 characters selected.
        items.addItem(
            item = MenuItem(MenuAction.SelectAll),
            enabled =
            CounterConstants.length(state.editorValue().selection)
                    != state.editorValue().content.text.length,
            onClick = ResetStateAction2(scope, state),
        )
    }
}
