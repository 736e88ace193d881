/*
 * Draws the installment card as a column holding the card details and the next-payment block. A
 * warning informer follows when the next payment is overdue. The overdue check only passes when
 * the request status is a SuccessResource whose model status is OVERDUE. A loading or failed
 * status, or missing data, keeps the informer hidden.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlin.Unit
import uz.gallenex.feature.installment.main.data.model.NextPaymentModel
import uz.anormobile.retail.R

// Installment header; shows the overdue informer when the next payment is overdue
@Composable
fun overdueInformer(
    state: State<InstallmentMainState>,
    onIntent: Function1<FlowStep, Unit>
) {
    val status = state.value.nextPaymentRequestStatus
    // The safe cast and safe calls turn any non-success status into a null model, and null
    // compared with OVERDUE is false.
    val resource = status as? Resource.SuccessResource
    val model = resource?.data

    val isOverdue = model?.status == NextPaymentModel.Status.OVERDUE

    Column(
        modifier = Modifier
            .graphicsLayer(clip = false)
            .background(AppTheme.colors.cardBackground, AppTheme.shapes.cardShape)
    ) {
        // The Column stacks these vertically in call order: details, then next payment, then the
        // optional informer.
        drawCardDetails(state, onIntent)
        NextPaymentScreen(state, onIntent)

        if (isOverdue) {
            // The padding leaves no top gap, so the informer sits directly under the next-payment
            // block.
            TitleBlock(
                text = R.string.installment_main_overdue_informer_title,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                colorVariant = TextStyles.Warning,
                horizontalArrangement = ToastStyle.Compact,
                alertStyle = InformerIcon.Alert
            )
        }
    }
}
