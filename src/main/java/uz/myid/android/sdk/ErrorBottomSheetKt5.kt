/*
 * Composes an error bottom sheet from an ErrorBottomSheetModel. ErrorBottomSheet wraps the content
 * in BottomSheet, which also receives the model and the dismiss callback. ErrorBottomSheetContent
 * lays out an icon, a title, an optional description, a primary button and an optional second
 * button. The model's type supplies the icon and the colours, and its texts are resolved with
 * asString. The optional fields decide which parts appear, and the caller's modifier applies only
 * to the outer column.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.Unit
import uz.gallenex.feature.upt.history.model.ErrorBottomSheetModel

@Composable
internal fun ErrorBottomSheet(
    model: ErrorBottomSheetModel,
    onDismiss: () -> Unit,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
) {
    // The modifier and onRetry are passed on to the content, not to the sheet itself.
    BottomSheet(model, onDismiss) {
        ErrorBottomSheetContent(
            model = model,
            onPrimaryBtnClick = onPrimaryBtnClick,
            modifier = modifier,
            onRetry = onRetry,
        )
    }
}

@Composable
internal fun ErrorBottomSheetContent(
    model: ErrorBottomSheetModel,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // This column centres the icon and texts with 8 dp between them, while the outer column
        // stays start-aligned. Its padding adds to the outer padding, so the texts sit 16 + 16 =
        // 32 dp in from each side.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            Icon(
                model.type.getIcon(),
                Modifier.size(64.dp),
                tint = model.type.getIconColor(),
            )
            AppText(
                text = model.title.asString(),
                style = AppTheme.typography.title,
                color = model.type.getTitleColor(),
                textAlign = TextAlign.Center,
            )
            // When description is null, no description text is drawn.
            model.description?.let {
                AppText(
                    text = it.asString(),
                    style = AppTheme.typography.body,
                    color = model.type.getDescriptionColor(),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Fixed gap between the text block and the primary button, which always appears and calls
        // onPrimaryBtnClick.
        Spacer(modifier = Modifier.height(28.dp))
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().height(SizeToken.LargeSize.height),
            onClick = onPrimaryBtnClick,
            model = ButtonModel.create(
                text = model.primaryBtnText.asString(),
                style = ButtonStyle.PrimaryStyle, enabled = true, isLoading = false,
            ),
        )
        // The second button appears only when secondaryBtnText is set, and it calls onRetry.
        // onRetry defaults to an empty lambda, so unless a caller passes one, tapping this button
        // does nothing.
        model.secondaryBtnText?.let {
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .height(SizeToken.LargeSize.height),
                onClick = onRetry,
                model = ButtonModel.create(
                    text = it.asString(),
                    style = ButtonStyle.SecondaryStyle, enabled = true, isLoading = false,
                ),
            )
        }
    }
}
