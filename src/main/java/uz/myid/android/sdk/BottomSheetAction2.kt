/*
 * Closed set of actions a bottom sheet can send, all of them singleton objects except
 * SeeMicroloanConditions, so a when over the type needs no else branch.
 */
package uz.myid.android.sdk

sealed interface BottomSheetAction {
    data object DismissReviewStageBottomSheet : BottomSheetAction
    data object ReviewStageBottomSheetClick : BottomSheetAction
    /**
     * The only case with a payload; as a data class, two instances are equal when their ids match.
     */
    data class SeeMicroloanConditions(val id: Int) : BottomSheetAction
    data object BottomSheetContinueClick : BottomSheetAction
    data object DismissBottomSheetRequest : BottomSheetAction
    data object ConfirmMicroloanClick : BottomSheetAction
    data object CreateCreditsApplication : BottomSheetAction
    data object ChangeMicroloanDetailsClick : BottomSheetAction
    data object ExitSendApplicationScreen : BottomSheetAction
    data object LoadFormRestart : BottomSheetAction
}
