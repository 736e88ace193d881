/*
 * Suspending effect that hides a Material3 bottom sheet and returns only after SheetState.hide()
 * finishes.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class ModalBottomSheetHideEffect(
    private val sheetState: androidx.compose.material3.SheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
