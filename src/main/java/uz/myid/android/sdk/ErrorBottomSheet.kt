/*
 * Renders an error bottom sheet from an optional model and emits nothing when the model is null.
 * The model supplies the sheet's visibility, both buttons, the icon, the title and the subtitle.
 * Both button callbacks receive the model's errorType, so the caller can choose the action for
 * each kind of error. Red-alert models get an error-tinted icon and a danger-coloured title. Other
 * models get no icon tint and the default title colour.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.asiapay.sending.model.bottomsheet.ErrorBottomSheetModel
import uz.gallenex.feature.asiapay.sending.model.bottomsheet.ErrorTypeModel

@Composable
internal fun ErrorBottomSheet(
    model: ErrorBottomSheetModel?,
    onClose: () -> Unit,
    onPrimaryButtonClick: (type: ErrorTypeModel) -> Unit,
    onSecondaryButtonClick: (type: ErrorTypeModel) -> Unit,
) {
    if (model != null) {
        // takeIf returns null when the model is not a red alert, so in that case Icon receives
        // tint = null.
        val iconTint = AppTheme.colors.iconError.takeIf { model.isRedAlert() }
        val titleColor = if (model.isRedAlert()) AppTheme.colors.danger else AppTheme.colors.defaultColor
        BottomSheetContent(
            onClose = { onClose() },
            visible = model.isVisible,
            primaryButton = model.primaryButton,
            secondaryButton = model.secondaryButton,
            onPrimaryButtonClick = { onPrimaryButtonClick(model.errorType) },
            onSecondaryButtonClick = { onSecondaryButtonClick(model.errorType) },
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(iconRes = model.icon,
                    modifier = Modifier
                        .size(64.dp)
                        .padding(vertical = 6.dp),
                    tint = iconTint
                )
                AppText(text = model.title,
                    style = AppTheme.typography.headline,
                    color = titleColor,
                    alignment = TextAlign.Center)
                // The two chained paddings add up: the subtitle gets 8dp above, 32dp below and
                // 48dp on each side, all inside the column's own 16dp horizontal padding.
                AppText(text = model.subtitle,
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 32.dp)
                        .padding(horizontal = 48.dp),
                    style = AppTheme.typography.body.copy(color = AppTheme.colors.defaultColor),
                    alignment = TextAlign.Center)
            }
        }
    }
}
