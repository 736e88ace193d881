/*
 * Shows an error in a bottom sheet. ErrorBottomSheet puts ErrorBottomSheetContent inside the
 * sheet. The content stacks an icon, a title and an optional description, all coloured by the
 * model's type, then a full-width primary button and an optional secondary one. The same model
 * feeds both the sheet and the content. Dismissal goes to onDismiss, and button taps go to the two
 * click callbacks.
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
import uz.gallenex.feature.upt.sending.confirm.model.ErrorBottomSheetModel

/**
 * The caller's modifier is applied to the content column, not to the sheet. The secondary callback
 * defaults to a no-op, since that button may never be shown.
 */
@Composable
fun ErrorBottomSheet(
    model: ErrorBottomSheetModel,
    onDismiss: () -> Unit,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryBtnClick: () -> Unit = {},
) {
    BottomSheet(
        model,
        onDismiss = onDismiss,
        backgroundColor = AppTheme.colors.sheetBackground,
    ) {
        ErrorBottomSheetContent(
            model = model,
            onPrimaryBtnClick = onPrimaryBtnClick,
            onSecondaryBtnClick = onSecondaryBtnClick,
            modifier = modifier,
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
    // The outer column pads 16dp on the sides and the inner column adds another 16dp, so the icon
    // and text sit 32dp from the edges while the buttons sit at 16dp.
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
            // The icon, its tint and both text colours come from model.type, so a single type
            // value styles the whole header.
            AppIcon(
                icon = model.type.icon,
                modifier = Modifier.size(64.dp),
                tint = model.type.iconColor,
            )
            AppText(
                text = model.title,
                style = AppTheme.typography.heading,
                color = model.type.titleColor,
                textAlign = TextAlign.Center,
            )
            // The description is read into a local so the null check smart-casts it for AppText;
            // with no description, the title is the last item in the header.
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
        // This 28dp gap adds to the inner column's 16dp bottom padding, giving 44dp between the
        // header and the primary button.
        Spacer(modifier = Modifier.height(28.dp))
        AppButton(
            content = ButtonContent.create(model.primaryBtnText, ButtonSize.Large),
            onClick = onPrimaryBtnClick,
            modifier = Modifier.fillMaxWidth(),
        )
        // The secondary button is shown only when the model provides its text
        val secondaryBtnText = model.secondaryBtnText
        if (secondaryBtnText != null) {
            // The outer column has no arrangement spacing, so the 12dp top padding is what
            // separates this button from the primary one.
            AppButton(
                content = ButtonContent.create(secondaryBtnText, ButtonSize.Large, ButtonStyle.Secondary),
                onClick = onSecondaryBtnClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
            )
        }
    }
}
