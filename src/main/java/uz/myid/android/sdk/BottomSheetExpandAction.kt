/*
 * No-argument callback that asks the sheet whether it may become partially expanded and, if so,
 * launches that change in the given scope.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

internal class BottomSheetExpandAction(
    val sheetState: SheetConfig,
    val scope: CoroutineScope
) : Lambda(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        val state = sheetState
        // Launches the partial expansion only when the sheet accepts that value.
        if (state.anchoredState.confirmValueChange.invoke(SheetValue.PartiallyExpanded)) {
            val expandBlock = PartialExpandCoroutine(state, null)
            CoroutineLauncher.launch(scope, null, null, expandBlock, 3)
        }
        // Returns true whether or not the expansion was launched.
        return true
    }
}
