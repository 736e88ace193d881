/*
 * Sealed set of actions for the credit review result screen: loading the status, button clicks,
 * opening the stepper sheet and the home button.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.review.result.ui.model.CreditReviewResultButtonModel

sealed interface CreditReviewAction {

    data object LoadCreditStatus : CreditReviewAction

    /**
     * As a data class, two clicks carrying equal models compare equal.
     */
    data class ButtonClick(
        val model: CreditReviewResultButtonModel
    ) : CreditReviewAction

    data object OnStepperBottomSheetOpened : CreditReviewAction

    data object HomeButtonClick : CreditReviewAction
}
