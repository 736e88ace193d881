package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A modal sheet after [model] on [containerColor], shown while the model is visible; [onDismiss] runs when the user closes it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(model: BottomSheetConfig, onDismiss: () -> Unit, containerColor: Color, content: @Composable () -> Unit) {
    if (model.isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = model.skipPartiallyExpanded),
            containerColor = containerColor,
        ) { content() }
    }
}

/** A sheet's body while [visible]: [content] above the model's [primaryButton] and [secondaryButton] when it has them; [onClose] runs when the user closes it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetContent(
    onClose: () -> Unit,
    visible: Boolean,
    primaryButton: BaseUiModel?,
    secondaryButton: BaseUiModel?,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    if (!visible) return
    ModalBottomSheet(onDismissRequest = onClose, containerColor = AppTheme.colors.background) {
        Column(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            content()
            primaryButton?.let { ModelActionButton(Modifier.fillMaxWidth().padding(horizontal = 16.dp), it, onPrimaryButtonClick) }
            secondaryButton?.let { ModelActionButton(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 12.dp), it, onSecondaryButtonClick) }
        }
    }
}
