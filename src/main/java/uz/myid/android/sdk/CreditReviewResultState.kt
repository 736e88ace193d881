/*
 * Holds the credit review result screen as one immutable value: product and offer ids, how the
 * screen was opened, credit status, modal flag, loading status and buttons.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.review.result.store.model.CreditStatus
import uz.gallenex.feature.microloan.credit.review.result.ui.model.CreditReviewResultButtonModel

data class CreditReviewResultState(
    val productID: Long,
    val offerId: Long,
    val isOpenFromMainWindow: Boolean,
    val status: CreditStatus,
    val isModalShown: Boolean,
    val loadingStatus: StatusUiState?,
    val buttons: List<CreditReviewResultButtonModel>,
)
