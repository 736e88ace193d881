/*
 * Builds an error bottom sheet in Compose. ErrorBottomSheet wraps the shared BottomSheet in the
 * theme's background color and hands its content to ErrorBottomSheetBody, which lays out the icon,
 * texts and buttons from an ErrorBottomSheetModel. The description and the secondary button appear
 * only when the model's fields for them are non-null.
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
import uz.gallenex.feature.upt.sending.input.model.ErrorBottomSheetModel

/**
 * Bottom sheet with an error icon, title, optional description, a primary button
 * and a secondary button shown only when the model has its text.
 */
@Composable
fun ErrorBottomSheet(
    model: ErrorBottomSheetModel,
    onDismiss: () -> Unit,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryBtnClick: () -> Unit = NoOpCallback,
) {
    val containerColor = appColors().background
    // The caller's modifier goes to the body's outer column, not to the sheet itself.
    BottomSheet(
        model = model,
        onDismiss = onDismiss,
        containerColor = containerColor,
        content = { ErrorBottomSheetBody(model, onPrimaryBtnClick, modifier, onSecondaryBtnClick) },
    )
}

@Composable
fun ErrorBottomSheetBody(
    model: ErrorBottomSheetModel,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryBtnClick: () -> Unit,
) {
    // The outer column keeps the buttons start-aligned and full width, with 16dp of padding on the
    // sides and bottom.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // The inner column centers the icon and texts, spaces them 8dp apart and adds a further
        // 16dp inset inside the outer padding.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            Icon(
                icon = model.type.icon,
                tint = model.type.getIconColor(),
                modifier = Modifier.size(64.dp),
            )
            AppText(
                text = model.title.asString(),
                style = AppTheme.typography.titleStyle,
                color = model.type.getTitleColor(),
                textAlign = TextAlign.Center,
            )
            // When the description is null it is skipped entirely, so the title sits directly
            // above the spacer.
            model.description?.let {
                AppText(
                    text = it.asString(),
                    style = AppTheme.typography.body,
                    color = model.type.getDescriptionColor(),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // A fixed 28dp gap separates the text block from the buttons.
        Spacer(Modifier.height(28.dp))
        PrimaryButton(
            ButtonModel.create(model.primaryBtnText.asString(), ButtonStyle.PrimaryStyle, enabled = true, isLoading = false),
            Modifier.fillMaxWidth(),
            onPrimaryBtnClick,
        )
        // The secondary button reuses PrimaryButton with the secondary style and a 12dp top gap.
        model.secondaryBtnText?.let { text ->
            PrimaryButton(
                ButtonModel.create(text.asString(), ButtonStyle.SecondaryStyle, enabled = true, isLoading = false),
                Modifier.fillMaxWidth().padding(top = 12.dp),
                onSecondaryBtnClick,
            )
        }
    }
}
