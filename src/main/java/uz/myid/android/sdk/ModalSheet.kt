/*
 * Shows a Material 3 modal bottom sheet with a headline title, taken from a string resource, above
 * the caller's content. The caller decides what happens on dismissal, whether a drag handle is
 * drawn and whether the sheet skips its half-expanded stop. Title padding and typography come from
 * AppTheme, so every sheet built here starts with the same header.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The UI kit's modal bottom sheet with a title above its content. */
object ModalSheet {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun bottomSheet(
        onDismissRequest: () -> Unit,
        @StringRes title: Int,
        showDragHandle: Boolean,
        skipPartiallyExpanded: Boolean,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // With skipPartiallyExpanded true the sheet opens fully expanded instead of stopping at
        // half height. Passing null as dragHandle leaves the sheet with no handle at all.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded),
            dragHandle = if (showDragHandle) ({ androidx.compose.material3.BottomSheetDefaults.DragHandle() }) else null,
        ) {
            Text(
                text = stringResource(title),
                style = AppTheme.typography.headline,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
            // Content runs in the sheet's ColumnScope after the Text, so whatever it emits stacks
            // below the headline.
            content()
        }
    }
}
