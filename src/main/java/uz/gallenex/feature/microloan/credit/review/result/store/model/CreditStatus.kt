/*
 * Closed set of result states: unknown, registration wrapping a status model, or
 * approved-or-denied with an icon and texts.
 */
package uz.gallenex.feature.microloan.credit.review.result.store.model

import androidx.compose.runtime.Stable
import uz.gallenex.feature.microloan.credit.review.result.ui.model.CreditApplicationRegistrationStatusModel
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.TextValue

sealed interface CreditStatus {

    /**
     * Holds no data, but an exhaustive when over CreditStatus must still have a branch for it.
     */
    data object UnKnown : CreditStatus

    @Stable
    data class Registration(val creditApplicationRegistrationStatusModel: CreditApplicationRegistrationStatusModel) :
        CreditStatus

    /**
     * isApproved is kept as its own flag beside the icon and texts rather than read from them.
     */
    @Stable
    data class ApprovedOrDenied(
        val isOpenFromMainWindow: Boolean,
        val isApproved: Boolean,
        val icon: IconValue,
        val title: TextValue,
        val description: TextValue,
    ) : CreditStatus

}
