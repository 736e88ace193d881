package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

internal class ModalBottomSheetHideEffect(
    private val sheetState: Cancellable
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used; this only suspends until the sheet is hidden.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
