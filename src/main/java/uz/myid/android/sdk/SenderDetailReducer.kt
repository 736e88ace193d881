/*
 * A pure reducer for the sending-confirmation screen. Each event returns a copy of the state with
 * one field changed, and the dismiss event flips whether the sender detail is expanded. Any other
 * event type throws.
 */
package uz.myid.android.sdk

class SenderDetailReducer : Reducer<UptSendingConfirmState, ConfirmEvent2> {
    override fun reduce(state: UptSendingConfirmState, message: ConfirmEvent2): UptSendingConfirmState = when (message) {
        is ConfirmEvent2.ToggleEvent -> state.copy(enabled = message.enabled)
        is ConfirmEvent2.ErrorEvent -> state.copy(error = message.error)
        is ConfirmEvent2.ShowSenderDetailEvent -> state.copy(senderDetail = message.senderDetail)
        is ConfirmEvent2.DismissEvent -> {
            // When no sender detail is shown, it stays null and the event changes nothing.
            val senderDetail = state.senderDetail
            state.copy(
                senderDetail = senderDetail?.copy(
                    isExpanded = !(senderDetail?.isExpanded ?: true)
                )
            )
        }

        else -> throw SdkRuntimeException()
    }
}
