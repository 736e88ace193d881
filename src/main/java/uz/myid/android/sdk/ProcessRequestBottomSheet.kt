/*
 * Draws a non-draggable, cancelable bottom sheet for a request in progress, and its content
 * depends on loadingStatusModel. While a status is present, the sheet shows a status section whose
 * action retries, and it has no primary button. Once the status is null, it shows the title and
 * text with a button back to home. Visibility comes from model.isVisible.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.credit.approved.form.ui.model.ProcessRequestBottomSheetModel
import uz.anormobile.retail.R

@Composable
fun ProcessRequestBottomSheet(
    model: ProcessRequestBottomSheetModel,
    onPrimaryButtonClick: () -> Unit,
    onTryAgainButtonClick: () -> Unit,
) {
    BottomSheet(
        config = BottomSheetConfig.create(
            isVisible = model.isVisible,
            sheetWidth = SheetWidth(3),
            isDraggable = false,
            action = if (model.loadingStatusModel == null) {
                ModelButton.create(R.string.credit_approved_to_home, ButtonStyle.primary)
            } else {
                null
            },
            isCancelable = true,
        ),
        onDismissRequest = {},
        onActionClick = { onPrimaryButtonClick() },
        content = {
            ProcessRequestContent(
                model = model,
                onTryAgainButtonClick = onTryAgainButtonClick
            )
        }
    )
}

/**
 * Uses the same null check as the sheet's action, so the content and the button stay in step.
 */
@Composable
fun ProcessRequestContent(
    model: ProcessRequestBottomSheetModel,
    onTryAgainButtonClick: () -> Unit,
) {
    if (model.loadingStatusModel != null) {
        ModelSection(
            model = model.loadingStatusModel,
            onActionClick = { onTryAgainButtonClick() },
        )
    } else {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The title is centered in the primary color and the text is start-aligned in the
            // headline color. Either one is skipped when it is null.
            model.title?.let {
                ModelText(
                    model = it,
                    overrideTextAlign = TextAlign.Center,
                    overrideColor = MaterialTheme.colors().primary,
                )
            }
            // The spacer is drawn even when the title or text is null, so 16dp of space remains.
            Spacer(modifier = Modifier.height(16.dp))
            model.text?.let {
                ModelText(
                    model = it,
                    overrideTextAlign = TextAlign.Start,
                    overrideColor = MaterialTheme.colors().headline,
                )
            }
        }
    }
}
