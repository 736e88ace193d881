/*
 * Builds the monthly limit bottom sheet. MonthlyLimitBottomSheet passes the model to BottomSheet,
 * forwards its close callback and puts MonthlyLimitContent in the top background. That content
 * shows a title and a progress bar driven by an action built from the model. Below them is a row
 * with the model's month limit and available month limit.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.hermes.sending.input.model.MonthlyLimitBottomSheetModel
import uz.anormobile.retail.R

@Composable
internal fun MonthlyLimitBottomSheet(model: MonthlyLimitBottomSheetModel, onClose: () -> Unit) {
    BottomSheet(bottomsheet = model, onClose = { onClose() }, topBackground = {
        MonthlyLimitContent(model)
    }
    )
}

@Composable
fun MonthlyLimitContent(model: MonthlyLimitBottomSheetModel, modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(horizontal = 16.dp), horizontalAlignment = Alignment.Start) {
        StyledText(
            modelText = R.string.asia_pay_amount_input_monthly_limit_title.toStyledText(),
            modifier = Modifier.padding(bottom = 16.dp),
            style = settingsHolder().body1
        )

        // The action is keyed on the model, so it is rebuilt only when a different model arrives,
        // not on every recomposition.
        val action = remember(model) { MonthlyLimitContentAction(model) }
        // The bar fills the width at 8 dp tall. It sits on a track-coloured background with the
        // navigator's rounded shape, and it shows a ripple clipped to that shape when clicked.
        ComposeProgress(
            action = action,
            modifier = Modifier.fillMaxWidth(1.0F).height(8.dp).background(lifecycleOwner().progressTrackColor(), navigator().roundedShape)
                .sdkClickableWithRipple(navigator().roundedShape),
            color = lifecycleOwner().progressColor(),
        )

        // Equal weights give each limit text half of the row's width, and the second text uses
        // TextAlignment(6).
        Row(modifier = Modifier.fillMaxWidth(1.0F).padding(top = 6.dp, bottom = 16.dp)) {
            StyledText(model.monthLimit, Modifier.weight(1.0F))
            StyledText(model.availableMonthLimit, Modifier.weight(1.0F), textAlign = TextAlignment(6))
        }
    }
}
