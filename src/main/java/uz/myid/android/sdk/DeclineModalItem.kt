package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uz.gallenex.feature.credit.approved.form.ui.model.DeclineModalBottomSheetModel
import uz.anormobile.retail.R

/**
 * Returns a lazy-list item that renders the send button only when a multiple-choice question
 * exists.
 */
fun declineModalItem(
    onAction: (CreditApprovedFormAction) -> Unit,
    model: DeclineModalBottomSheetModel,
): @Composable LazyItemScope.() -> Unit = {
    if (model.multipleChoiceQuestionModel != null) {
        // The button stays disabled until the model marks it enabled; it fills the full width.
        ActionButton(
            titleRes = R.string.common_send,
            modifier = androidx.compose.foundation.layout.h.c(Modifier, 1f),
            size = SizeToken.LargeSize,
            enabled = model.isButtonEnable,
            onClick = { onAction(CreditApprovedFormAction.ApplyChanges) }
        )
    }
}
