/*
 * Shows an error in a bottom sheet. ErrorBottomSheet passes the model and the dismiss callback to
 * BottomSheet and fills it with ErrorBottomSheetContent. The content centers an error icon above
 * the model's message, then shows a full-width primary button whose label depends on the error
 * type. Only RATE_ERROR adds a second, secondary later button wired to onModifierClick, which
 * defaults to the no-op EmptyUnitAction.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.astrasend.receiving.confirmation.model.ErrorBottomSheetModel
import uz.gallenex.feature.astrasend.receiving.confirmation.model.ErrorType
import uz.anormobile.retail.R

@Composable
fun ErrorBottomSheet(
    model: ErrorBottomSheetModel,
    onDismiss: () -> Unit,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onModifierClick: () -> Unit = EmptyUnitAction
) {
    BottomSheet(model, onDismiss) {
        ErrorBottomSheetContent(model, onPrimaryBtnClick, modifier, onModifierClick)
    }
}

@Composable
private fun ErrorBottomSheetContent(
    model: ErrorBottomSheetModel,
    onPrimaryBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    onModifierClick: () -> Unit = {}
) {
    // RATE_ERROR labels the primary button with astrasend_try_again; every other type gets
    // astrasend_well.
    val btnText = when (model.type) {
        ErrorType.RATE_ERROR -> R.string.astrasend_try_again
        else -> R.string.astrasend_well
    }
    Column(
        modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This column adds its own 16 dp side padding on top of the outer column's, so the icon
        // and message sit 32 dp in from the outer column's edges.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                value = painterResource(R.drawable.error_circle),
                modifier = Modifier.size(64.dp),
                tint = AppTheme.colors.primary
            )

            StyledText(
                text = model.message,
                style = AppTheme.typography.body,
                color = AppTheme.colors.primary,
                textAlign = TextAlign.Center
            )
        }

        // This button is shown for every error type; its 28 dp top padding separates it from the
        // icon and message block.
        ModelActionButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp),
            model = ActionButtonModel.create(
                textRes = btnText,
                size = ButtonSize.Large
            ),
            onClick = onPrimaryBtnClick
        )

        // The secondary button is only shown for RATE_ERROR, so onModifierClick can't fire for any
        // other type.
        if (model.type == ErrorType.RATE_ERROR) {
            ModelActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                model = ActionButtonModel.create(
                    textRes = R.string.astrasend_later,
                    size = ButtonSize.Large,
                    style = ButtonStyle.Secondary
                ),
                onClick = onModifierClick
            )
        }
    }
}
