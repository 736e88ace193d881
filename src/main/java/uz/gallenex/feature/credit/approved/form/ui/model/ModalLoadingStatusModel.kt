/*
 * Couples a loading status with an optional action that defaults to null when omitted.
 */
package uz.gallenex.feature.credit.approved.form.ui.model

import uz.myid.android.sdk.CreditApprovedFormAction
import uz.myid.android.sdk.StatusUiState

data class ModalLoadingStatusModel(
    val loadingStatusModel: StatusUiState,
    val intent: CreditApprovedFormAction? = null,
)
