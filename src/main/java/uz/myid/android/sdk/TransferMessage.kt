package uz.myid.android.sdk

/**
 * The changes that TransferReducer applies to a TransferState2, one field each.
 */
sealed interface TransferMessage {
    class Input(val value: String) : TransferMessage
    class Flag(val value: Boolean) : TransferMessage
    class Error(val value: String?) : TransferMessage
    class Text(val value: String) : TransferMessage
    class Reset(val value: Boolean) : TransferMessage
}
