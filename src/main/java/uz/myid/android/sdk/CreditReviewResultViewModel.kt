/*
 * Drives the credit review result screen. Requests for the credit status start a
 * LoadCreditStatusTask in the view model scope, and showResult turns a fetched response into a
 * success event. The offer id and the open-from-main-window flag are read from the current state.
 * Button clicks can emit an effect.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.review.result.store.model.CreditStatus
import uz.gallenex.feature.microloan.credit.review.result.ui.model.CreditReviewResultButtonModel
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.myid.android.sdk.CreditReviewResultBaseViewModel as BaseViewModel

class CreditReviewResultViewModel(
    val creditReviewResultService: OfferStatusApi,
) : BaseViewModel<CreditReviewResultState, CreditReviewResultEvent, CreditReviewResultEffectModel, CreditReviewAction, CreditStatusIntent>() {

    // BaseViewModel method implementations
    override fun handleAction(action: CreditStatusIntent) {
        // Only LoadCreditStatus starts work, using the offer id carried by the action itself.
        // Every other action falls through to the empty branch.
        when (action) {
            is CreditStatusIntent.LoadCreditStatus -> scope.launch(
                block = LoadCreditStatusTask(this@CreditReviewResultViewModel, action.offerId, null)
            )
            else -> {}
        }
    }
    
    override fun handleIntent(intent: CreditReviewAction) {
        when (intent) {
            // This starts the same task as the action path, but reads the offer id from the
            // current state. The state must therefore already be a CreditReviewResultState.
            CreditReviewAction.LoadCreditStatus -> scope.launch(
                block = LoadCreditStatusTask(
                    this@CreditReviewResultViewModel,
                    (state as CreditReviewResultState)!!.offerId,
                    null
                )
            )
            is CreditReviewAction.ButtonClick -> when (intent.model.action) {
                // Only the update-data button emits an effect; other button actions fall through.
                CreditReviewResultButtonModel.Action.GO_TO_UPDATE_DATA -> this@CreditReviewResultViewModel.sendEffect(CreditReviewResultEffectModel.OpenUpdateData)
                else -> {}
            }
            CreditReviewAction.OnStepperBottomSheetOpened -> {}
            CreditReviewAction.HomeButtonClick -> {}
        }
    }
    
    /**
     * Approval and the icon depend only on response.status, while isApproved only picks the
     * buttons. For example, status ELMA_OFFERED gives isApproved true and success_circle, and any
     * other status gives false and error_circle.
     */
    fun showResult(response: CreditReviewResultResponse, isApproved: ApplicationStatus?) {
        this@CreditReviewResultViewModel.send(
            CreditReviewResultEvent.LoadCreditStatusSucceeded(
                CreditStatus.ApprovedOrDenied(
                    isOpenFromMainWindow = (state as CreditReviewResultState)!!.isOpenFromMainWindow,
                    isApproved = response.status == ApplicationStatus.ELMA_OFFERED,
                    icon = IconValue(if (response.status == ApplicationStatus.ELMA_OFFERED) R.drawable.success_circle else R.drawable.error_circle),
                    title = TextValue(response.statusName),
                    description = TextValue(response.message),
                ),
                CreditReviewResultButtons.buildButtons(appStatus = isApproved)
            )
        )
    }
}
