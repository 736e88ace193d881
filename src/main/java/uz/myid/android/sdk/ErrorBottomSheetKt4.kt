/*
 * Shows an error from a single model in a bottom sheet. ErrorBottomSheet hands the model and the
 * dismiss callback to AppBottomSheet and puts ErrorBottomSheetContent inside it. The content
 * centres an icon, a title and an optional description in an inner column. Below that come a
 * full-width primary button and, only when the model has secondary button text, a secondary
 * button. The model's type supplies the icon and every colour.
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
import uz.gallenex.feature.hermes.sending.input.model.ErrorBottomSheetModel

/**
 * The modifier is applied to the content's outer column, not to the sheet that wraps it.
 */
@Composable
fun ErrorBottomSheet(
    model: ErrorBottomSheetModel,
    onDismiss: () -> Unit,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryBtnClick: () -> Unit = NoOpAction,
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

@Composable
fun ErrorBottomSheetContent(
    model: ErrorBottomSheetModel,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryBtnClick: () -> Unit,
) {
    // The outer column pads 16dp at the sides and bottom, and the inner column pads another 16dp.
    // Icon and text therefore sit 32dp in from the outer bounds at each side, while the buttons
    // sit 16dp in.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon is fixed at 64dp, and the inner column spaces the icon, title and
            // description 8dp apart.
            AppIcon(
                icon = model.type.icon,
                modifier = Modifier.size(64.dp),
                tint = model.type.iconColor,
            )
            AppText(
                text = model.title,
                style = AppTheme.typography.title,
                color = model.type.titleColor,
                textAlign = TextAlign.Center,
            )
            // The description is copied to a local so the null check can smart-cast it. When it is
            // null, only the icon and title are drawn.
            val description = model.description
            if (description != null) {
                AppText(
                    text = description,
                    style = AppTheme.typography.body,
                    color = model.type.descriptionColor,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // This 28dp gap is added on top of the inner column's 16dp bottom padding, giving 44dp
        // between the text block and the primary button.
        Spacer(modifier = Modifier.height(28.dp))
        AppButton(
            model = ButtonModel.create(text = model.primaryBtnText, size = ButtonSize.Large),
            onClick = onPrimaryBtnClick,
            modifier = Modifier.fillMaxWidth(),
        )
        // Without secondary text no second button is drawn, so onSecondaryBtnClick, which defaults
        // to NoOpAction, is never reached.
        val secondaryBtnText = model.secondaryBtnText
        if (secondaryBtnText != null) {
            AppButton(
                model = ButtonModel.create(
                    text = secondaryBtnText,
                    size = ButtonSize.Large,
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
