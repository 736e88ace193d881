/*
 * Closed set of events for the microloan approval screen, so a `when` over them can cover every
 * case. Most are payload-free singletons; three carry data: updated credit details, the checkbox
 * state and a new hashcode string.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.confirm.application.data.model.CreditDetails

sealed interface ApproveMicroloanEvent {
    data object DownloadFailureFile: ApproveMicroloanEvent
    data object DownloadSuccessFile: ApproveMicroloanEvent
    data object StartDownloadFile: ApproveMicroloanEvent
    data object SetApproveMicroloanLoadingState: ApproveMicroloanEvent
    data object SetLoadingState: ApproveMicroloanEvent
    data object SetErrorState: ApproveMicroloanEvent
    data object ApproveMicroloanLoadingDismissed: ApproveMicroloanEvent
    data object ApproveMicroloanErrorDialogOpened: ApproveMicroloanEvent
    data object ApproveMicroloanErrorDialogDismissed: ApproveMicroloanEvent
    data object BottomSheetOpened : ApproveMicroloanEvent
    data object BottomSheetDismissed : ApproveMicroloanEvent
    data class UpdateCreditDetails(val details: CreditDetails): ApproveMicroloanEvent
    /**
     * The flag defaults to true, so `CheckBoxClicked()` with no argument reports a checked box.
     */
    data class CheckBoxClicked(val isChecked: Boolean = true): ApproveMicroloanEvent
    data class HashcodeUpdated(val hashcode: String): ApproveMicroloanEvent
}
