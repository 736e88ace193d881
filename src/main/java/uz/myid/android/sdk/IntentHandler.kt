/*
 * On Swap it clears the sender's card number, marks the state as swapped with the Swapped source,
 * then sends Dismissed; on Dismiss it only sends Dismissed.
 */
package uz.myid.android.sdk

class IntentHandler : BaseViewModel2<TransferViewModel, VersionRole>() {
    override fun handleIntent(intent: TransferViewModel) {
        if (intent is TransferViewModel.Swap) {
            scope.launchWithExceptionHandling {
                with(coroutineScope) {
                    // The safe call keeps a null sender null instead of creating one.
                    updateState("NumberCardFragmentViewModel#updateCardNumberData") { state: StaffModel ->
                        state.copy(
                            sender = state.sender?.copy(cardNumber = ""),
                            isSwapped = true,
                            senderSource = NumberCardAction.Swapped
                        )
                    }
                }
                // Sent after the state update in the same coroutine.
                sendEvent(VersionRole.Dismissed)
            }
        } else if (intent is TransferViewModel.Dismiss) sendEvent(VersionRole.Dismissed)
    }
}
