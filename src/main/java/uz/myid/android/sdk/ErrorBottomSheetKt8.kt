package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
    val containerColor = MaterialThemeAccess.colors().sheetBackground
    // The sheet background comes from the theme, so the sheet follows light and dark colours.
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
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // The inner column centres icon, title and description while the buttons below keep start
        // alignment and full width.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            BaseIcon(
                icon = model.type.icon,
                tint = model.type.getIconColor(),
                modifier = Modifier.size(64.dp),
            )
            StyledText(
                text = model.title,
                style = MaterialThemeAccess.typography().titleStyle,
                color = model.type.getTitleColor(),
                textTransform = TextTransform(3),
            )
            // Without a description the column holds only icon and title, still spaced 8dp apart.
            model.description?.let {
                StyledText(
                    text = it,
                    style = MaterialThemeAccess.typography().bodyStyle,
                    color = model.type.getDescriptionColor(),
                    textTransform = TextTransform(3),
                )
            }
        }
        // Fixed 28dp gap separates the text block from the buttons regardless of description.
        ClickGuard.spacer(Modifier.height(28.dp))
        ButtonMaker.button(
            Modifier.fillMaxWidth(),
            onPrimaryBtnClick,
            ButtonStyles.create(model.primaryBtnText, ButtonStyle.DEFAULT_ALIAS),
        )
        // No secondary text means no secondary button, so onSecondaryBtnClick is never called.
        model.secondaryBtnText?.let { text ->
            ButtonMaker.button(
                Modifier.fillMaxWidth().padding(top = 12.dp),
                onSecondaryBtnClick,
                ButtonStyles.create(text, ButtonStyle.DEFAULT_ALIAS, ButtonVariant.Secondary),
            )
        }
    }
}
