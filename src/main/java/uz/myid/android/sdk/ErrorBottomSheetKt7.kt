/*
 * Compose UI for an error bottom sheet, where a public entry composable places a private content
 * composable inside a themed sheet wrapper. The content lays out an icon, a title, an optional
 * description, a primary button and an optional secondary button, all taken from the model. The
 * caller's modifier reaches only the content column, not the sheet wrapper.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.upt.sending.country.model.ErrorBottomSheetModel

/**
 * Error bottom sheet entry point. Wraps [ErrorBottomSheetContent] in a
 * [BottomSheetWrapper].
 */
@Composable
fun showErrorBottomSheet(
    model: ErrorBottomSheetModel,
    onDismiss: () -> Unit,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryBtnClick: () -> Unit,
) {
    // The sheet background comes from the SDK theme, not from the model.
    val colors = MyIDSdkTheme.colors
    BottomSheetWrapper(
        model = model,
        onDismiss = onDismiss,
        containerColor = colors.sheetBackground,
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
private fun ErrorBottomSheetContent(
    model: ErrorBottomSheetModel,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryBtnClick: () -> Unit,
) {
    // The outer column pads the whole body 16dp on the sides and bottom, and the inner column adds
    // another 16dp, so the text block sits 32dp in from each side while the buttons sit 16dp in.
    androidx.compose.foundation.layout.Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // Icon, title and description, centered.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon colour from the error type is wrapped in Color2 before being used as the
            // tint, while the title and description colours are passed as they are.
            SdkIcon(
                icon = model.type.icon,
                modifier = Modifier.size(64.dp),
                tint = Color2(model.type.getIconColor()),
            )
            SdkText(
                text = model.title,
                style = MyIDSdkTheme.typography.heading20GSB,
                color = model.type.getTitleColor(),
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            )
            // The description is optional; when it is null nothing is drawn and no 8dp gap is
            // added for it.
            model.description?.let { desc ->
                SdkText(
                    text = desc,
                    style = MyIDSdkTheme.typography.body16,
                    color = model.type.getDescriptionColor(),
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                )
            }
        }

        // Fixed 28dp gap between the text block and the buttons.
        Spacer(modifier = Modifier.height(28.dp))

        ActionButton(
            item = ButtonItem.Text.create(
                title = model.primaryBtnText,
                style = ButtonStyle.Default,
            ),
            modifier = Modifier.fillMaxWidth(),
            onClick = onPrimaryBtnClick,
        )
        // A secondary button appears only when the model has secondary text, and its 12dp top
        // padding separates it from the primary button.
        model.secondaryBtnText?.let { secondaryText ->
            ActionButton(
                item = ButtonItem.Text.create(
                    title = secondaryText,
                    style = ButtonStyle.Default,
                    tintColor = ButtonColorScheme.Secondary,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                onClick = onSecondaryBtnClick,
            )
        }
    }
}
