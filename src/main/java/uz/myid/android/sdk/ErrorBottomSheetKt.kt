/*
 * Renders an error bottom sheet from an ErrorBottomSheetModel. ErrorBottomSheet wraps
 * ErrorBottomSheetContent in an AppBottomSheet that receives onDismiss. The content lays out an
 * icon, a title, an optional description and one or two full-width buttons. The icon and all
 * colors come from model.type, and the caller's modifier reaches only the outer content column.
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
import uz.gallenex.feature.astrasend.receiving.input.model.error.ErrorBottomSheetModel

/**
 * The model goes both to AppBottomSheet and to the content, while the two button callbacks go only
 * to the content.
 */
@Composable
fun ErrorBottomSheet(
    model: ErrorBottomSheetModel,
    onDismiss: () -> Unit,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryBtnClick: () -> Unit,
) {
    AppBottomSheet(model, onDismiss) {
        ErrorBottomSheetContent(
            model = model,
            onPrimaryBtnClick = onPrimaryBtnClick,
            modifier = modifier,
            onSecondaryBtnClick = onSecondaryBtnClick,
        )
    }
}

/**
 * This can be used without the sheet wrapper. onSecondaryBtnClick is required even when
 * model.secondaryBtnText is null, and in that case it is never invoked.
 */
@Composable
fun ErrorBottomSheetContent(
    model: ErrorBottomSheetModel,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryBtnClick: () -> Unit,
) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // The inner column adds another 16 dp on the sides and bottom, so the icon and texts sit
        // 32 dp from the sheet edges while the buttons sit 16 dp in.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppIcon(
                icon = model.type.icon,
                modifier = Modifier.size(64.dp),
                tint = model.type.iconColor,
            )
            AppText(
                text = model.title,
                style = appTypography().heading,
                color = model.type.titleColor,
                textAlign = TextAlign.Center,
            )
            // When description is null, no description text is drawn and no extra 8 dp gap
            // appears.
            model.description?.let { description ->
                AppText(
                    text = description,
                    style = appTypography().body,
                    color = model.type.descriptionColor,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Adds a fixed 28 dp gap between the text block and the primary button.
        Spacer(Modifier.height(28.dp))
        AppButton(
            state = AppButtonState.create(text = model.primaryBtnText, size = ButtonSize.Default),
            onClick = onPrimaryBtnClick,
            modifier = Modifier.fillMaxWidth(),
        )
        // The secondary button appears only when its text is non-null, and it sits 12 dp below the
        // primary button.
        model.secondaryBtnText?.let { secondaryBtnText ->
            AppButton(
                state = AppButtonState.create(
                    text = secondaryBtnText,
                    size = ButtonSize.Default,
                    style = ButtonStyle.Secondary,
                ),
                onClick = onSecondaryBtnClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
            )
        }
    }
}
