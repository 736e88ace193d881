/*
 * Events for the credit review result screen: closing its bottom sheet and the loading, failure
 * and success stages of fetching a credit status, where success carries the status and its
 * buttons.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.review.result.store.model.CreditStatus
import uz.gallenex.feature.microloan.credit.review.result.ui.model.CreditReviewResultButtonModel

sealed interface CreditReviewResultEvent {
    data object CloseResultBottomSheet : CreditReviewResultEvent

    data object CreditStatusLoading : CreditReviewResultEvent

    data object LoadCreditStatusFailed : CreditReviewResultEvent

    data class LoadCreditStatusSucceeded(
        val creditStatus: CreditStatus,
        val buttons: List<CreditReviewResultButtonModel>,
    ) : CreditReviewResultEvent
}
