/*
 * Pure reducer that returns a copy of the transfer state with one field replaced by the message's
 * value, while all other fields carry over unchanged.
 */
package uz.myid.android.sdk

class TransferReducer : Reducer<TransferState2, TransferMessage> {
    /**
     * With no else branch, a new TransferMessage subtype needs its own case here before this
     * compiles.
     */
    override fun reduce(state: TransferState2, message: TransferMessage): TransferState2 =
        when (message) {
            is TransferMessage.Input -> state.copy(input = message.value)
            is TransferMessage.Flag -> state.copy(isValid = message.value)
            is TransferMessage.Error -> state.copy(error = message.value)
            is TransferMessage.Text -> state.copy(text = message.value)
            is TransferMessage.Reset -> state.copy(resetEvent = message.value)
        }
}
