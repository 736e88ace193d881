/*
 * Runs an effect keyed on skipAnimation and sheetState: with skipAnimation set it marks the sheet
 * visible at once; otherwise it suspends while hiding the sheet and clears the flag only if the
 * sheet ended hidden.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.LaunchedEffect

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun animateModalSheetVisibility(
    skipAnimation: Boolean,
    sheetState: SheetState,
    visibleState: MutableValue<Boolean>
) {
    LaunchedEffect(skipAnimation, sheetState) {
        if (skipAnimation) {
            visibleState.value = true
        } else {
            sheetState.hide()
            if (!sheetState.isVisible) {
                visibleState.value = false
            }
        }
    }
}
