/*
 * Expands the target sheet in a coroutine when the sheet's drag state accepts Expanded.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class ExpandSheetAction(
    private val sheet: Cancellable,
    private val scope: CoroutineScope,
    private val target: Cancellable
) : () -> Boolean {
    override fun invoke(): Boolean {
        val accepted = sheet.dragState.confirmValueChange.invoke(SheetState.Expanded)
        if (accepted) {
            CoroutineLauncher.launch(scope) {
                target.expandSheet()
            }
        }
        // The result is true even when the change is refused.
        return true
    }
}
