package uz.myid.android.sdk

/**
 * A transfer input's state as TransferReducer keeps it: the typed input, whether it is valid, its
 * error, its text and whether the input is to be reset.
 */
data class TransferState2(
    val input: String = "",
    val isValid: Boolean = false,
    val error: String? = null,
    val text: String = "",
    val resetEvent: Boolean = false,
)
