/*
 * Saves the decline reason and comment for an offer and application. It casts the executor's state
 * to CreditApprovedParams, emits SaveDeclineReasonStarted, sends the request through the
 * repository, then sends OpenMainNavigation(true) on success or SaveDeclineReasonFailed on
 * failure.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.approved.form.ui.model.DeclineModalBottomSheetModel

internal class SaveDeclineReasonCoroutine(
    private val executor: CreditApprovedFormExecutor,
) {
    suspend operator fun invoke() {
        val state = executor.getState() as CreditApprovedParams
        executor.sendEvent(CreditApprovedFormEvent.SaveDeclineReasonStarted)

        // Without a decline model it returns right after the started event, so neither navigation
        // nor a failure event follows.
        val declineModalBottomSheetModel: DeclineModalBottomSheetModel = state.declineModel ?: return
        val declineMultipleChoiceQuestionModel =
            declineModalBottomSheetModel.getMultipleChoiceQuestionModel()

        // Takes the id of the first selected answer; with none selected, or no question model, the
        // reason is an empty string.
        val declineReasonId = declineMultipleChoiceQuestionModel?.getAnswers()?.items?.firstOrNull {
            it.isSelected()
        }?.id.orEmpty()

        val declinePurpose = declineModalBottomSheetModel.textInputValue
        val saveDeclineReasonRequest = SaveDeclineReasonRequest(
            offerId = state.offerId,
            applicationId = state.applicationId,
            reason = declineReasonId,
            reasonComment = declinePurpose,
        )

        val result = executor.repository.saveDeclineReason(saveDeclineReasonRequest)

        if (result.isSuccess) {
            executor.sendNavigation(
                InsuranceNavigationEvent.OpenMainNavigation(true)
            )
        }

        result.exceptionOrNull()?.let {
            executor.sendEvent(CreditApprovedFormEvent.SaveDeclineReasonFailed)
        }
    }
}
