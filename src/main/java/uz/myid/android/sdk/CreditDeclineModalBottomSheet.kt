/*
 * Renders the credit decline bottom sheet as stateless composables driven by a
 * DeclineModalBottomSheetModel. The outer sheet takes its visibility from the model, and its
 * content shows either a loading status or the form body, never both. The body lays out header,
 * error, reason choices, comment input and cancel button in a lazy column. Every user action
 * leaves as a CreditApprovedFormAction passed to onIntent, so all state changes happen in whatever
 * handles those intents.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.credit.approved.form.ui.model.DeclineModalBottomSheetModel
import uz.gallenex.feature.credit.approved.form.ui.model.ModalLoadingStatusModel

@Composable
fun CreditDeclineModalBottomSheet(
    declineModalBottomSheetModel: DeclineModalBottomSheetModel,
    modalLoadingStatusModel: ModalLoadingStatusModel? = null,
    onIntent: (CreditApprovedFormAction) -> Unit
) {
    // The dismiss request carries the current model so the handler can update that same sheet;
    // visibility is never changed here.
    BottomSheet(
        config = BottomSheetConfig.create(
            isVisible = declineModalBottomSheetModel.isVisible(),
            shouldAddNavBarSpace = true,
            skipPartiallyExpanded = true
        ),
        onDismissRequest = {
            onIntent(CreditApprovedFormAction.DeclineModalBottomSheetDismissRequest(declineModalBottomSheetModel))
        }
    ) {
        DeclineModalBottomSheetContent(
            modalLoadingStatusModel,
            declineModalBottomSheetModel,
            onIntent
        )
    }
}

@Composable
fun DeclineModalBottomSheetContent(
    modalLoadingStatusModel: ModalLoadingStatusModel?,
    declineModalBottomSheetModel: DeclineModalBottomSheetModel,
    onIntent: (CreditApprovedFormAction) -> Unit
) {
    Box {
        // A non-null loading status takes the place of the form, centred in the Box, and its retry
        // is reported as OnModalLoadingStatusRetry.
        modalLoadingStatusModel?.let {
            ModalLoadingStatus(
                modalLoadingStatusModel = it.getLoadingStatusModel(),
                modifier = Modifier.align(Alignment.Center),
                onRetry = {
                    onIntent(
                        CreditApprovedFormAction.OnModalLoadingStatusRetry(it)
                    )
                }
            )
        }

        if (modalLoadingStatusModel == null) {
            DeclineModalBottomSheetBody(declineModalBottomSheetModel, onIntent)
        }
    }
}

@Composable
fun DeclineModalBottomSheetBody(
    declineModalBottomSheetModel: DeclineModalBottomSheetModel,
    onIntent: (CreditApprovedFormAction) -> Unit
) {
    // Remembered so one instance survives recomposition and is shared with the comment input
    // below.
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, this runs once when the body enters composition, so a comment field that
    // becomes visible later does not get focus.
    LaunchedEffect(Unit) {
        if (declineModalBottomSheetModel.isCommentTextInputVisible()) {
            focusRequester.requestFocus()
        }
    }

    LazyColumn(
        modifier = Modifier.insetsPadding().padding(horizontal = 16.dp)
    ) {
        item {
            DeclinedModalBottomSheetHeader(title = declineModalBottomSheetModel.getTitle())
        }

        item {
            DeclinedModalBottomSheetErrorInput(
                declinedModalBottomSheetErrorModel = declineModalBottomSheetModel.getErrorSectionModel()
            )
        }

        item {
            // Selection comes from the model, and a tap only emits OnDeclineReasonChoiceSelect.
            DeclinedModalBottomSheetReasonChoices(
                choices = declineModalBottomSheetModel.getReasonSectionModel(),
                selectedItemKey = declineModalBottomSheetModel.getSelectedChoice(),
                onChoiceSelect = { onIntent(CreditApprovedFormAction.OnDeclineReasonChoiceSelect(it)) }
            )
        }

        item {
            // Each keystroke is sent as OnDeclineCommentChange, so the shown text and error change
            // only after the model does.
            DeclinedModalBottomSheetCommentInput(
                visibilityState = declineModalBottomSheetModel.getCommentVisibilityState(),
                comment = declineModalBottomSheetModel.getCommentSectionModel().fieldLayoutModel.value,
                commentError = declineModalBottomSheetModel.getCommentSectionModel().fieldLayoutModel.errorText.value,
                onValueChange = { text ->
                    onIntent(
                        CreditApprovedFormAction.OnDeclineCommentChange(text)
                    )
                },
                focusRequester = focusRequester
            )
        }

        item {
            DeclinedModalBottomSheetCancelingButton(
                onClick = { onIntent(CreditApprovedFormAction.OnDeclineCancelingClick(declineModalBottomSheetModel)) }
            )
        }
    }
}
