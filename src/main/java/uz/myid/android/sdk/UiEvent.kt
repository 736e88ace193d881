/*
 * Closed set of UI actions a screen can emit; the when-expressions over it can be exhaustive.
 */
package uz.myid.android.sdk

sealed interface UiEvent {
    /**
     * NoOp is a plain class, so each instance is a distinct object compared by identity, unlike
     * the data objects.
     */
    class NoOp() : UiEvent
    data object ExitScreen : UiEvent
    data object TrackScreenViewEvent : UiEvent
    data object OnMagnetClick : UiEvent
    data object OnPayButtonClick : UiEvent
    data object OnPayButtonStateChange : UiEvent
    data object OnSenderClick : UiEvent
    data object OnReceiverClick : UiEvent
    data object OnClearAmountClick : UiEvent
    data object OnRecipientInfoDialogClose : UiEvent
    /**
     * Only ResultEvent and TextInput carry a payload.
     */
    class ResultEvent(val result: AmountHolder) : UiEvent
    class TextInput(val text: String) : UiEvent
    data object ResetButtonClick : UiEvent
    data object ClearButtonClick : UiEvent
    data object OpenTransferDetail : UiEvent
    data object OnTransferBtnClick : UiEvent
    data object CloseMonthlyLimitBottomSheet : UiEvent
    class CloseErrorBottomSheet() : UiEvent
}
