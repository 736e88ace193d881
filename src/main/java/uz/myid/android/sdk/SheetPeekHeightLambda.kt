/*
 * Converts 56 dp to pixels with the density held by sheetState, throwing IllegalArgumentException
 * when that density is null.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.dp

private class SheetPeekHeightLambda(private val sheetState: SheetState) : (Float) -> Float {
    override fun invoke(density: Float): Float =
        sheetState.density?.run { 56.dp.toPx() } ?: throw IllegalArgumentException(
            "SheetState did not have a density attached. Are you" +
                " using SheetState with BottomSheetScaffold or ModalBottomSheet component?",
        )
}
