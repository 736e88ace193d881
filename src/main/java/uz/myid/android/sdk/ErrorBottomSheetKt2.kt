/*
 * Shows an error in a bottom sheet: ErrorBottomSheet gives the model and dismiss callback to
 * BottomSheet and fills it with ErrorBottomSheetContent. The content stacks a centered icon, a
 * title and an optional description, with colors taken from model.type. Below them sit a
 * full-width primary button and, when the model has secondary text, a second button. The caller's
 * modifier reaches the content column, not the sheet itself.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.hermes.history.model.ErrorBottomSheetModel

@Composable
fun ErrorBottomSheet(
    model: ErrorBottomSheetModel,
    onDismiss: () -> Unit,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {}
) {
    BottomSheet(
        model = model,
        onDismissRequest = onDismiss,
        content = {
            ErrorBottomSheetContent(
                model = model,
                onPrimaryBtnClick = onPrimaryBtnClick,
                modifier = modifier,
                onRetry = onRetry
            )
        }
    )
}

/**
 * Usable outside a sheet too; the outer column adds 16dp side padding and the inner column another
 * 16dp, so icon and texts sit 32dp from the sides while the buttons sit 16dp in.
 */
@Composable
fun ErrorBottomSheetContent(
    model: ErrorBottomSheetModel,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icon, title and description colors all come from model.type; each Int result is
                // wrapped in Color, which reads it as a packed ARGB value.
                Icon(
                    icon = model.type.getIcon(),
                    modifier = Modifier.size(64.dp),
                    tint = Color(model.type.getIconColor())
                )

                AppText(
                    model.title,
                    style = AppTheme.typography.title,
                    color = Color(model.type.getTitleColor()),
                    alignment = TextAlign.Center
                )

                // A null description is skipped entirely, so only the 8dp spacing between icon and
                // title remains.
                model.description?.let { text ->
                    AppText(
                        text,
                        style = AppTheme.typography.body,
                        color = Color(model.type.getDescriptionColor()),
                        alignment = TextAlign.Center
                    )
                }
            }
            Spacer(modifier = Modifier.height(28.dp))
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                model = ButtonModel.create(
                    text = model.primaryBtnText,
                    style = ButtonStyle.PrimaryStyle, enabled = true, isLoading = false,
                ),
                onClick = onPrimaryBtnClick,
            )
            model.secondaryBtnText?.let {
                // Labelled from secondaryBtnText but wired to onRetry, so the default no-op
                // onRetry is reached only when secondary text exists; the 12dp top padding
                // separates it from the primary button.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    model = ButtonModel.create(
                        text = it,
                        style = ButtonStyle.SecondaryStyle, enabled = true, isLoading = false,
                    ),
                    onClick = onRetry,
                )
            }
        }
    )
}
