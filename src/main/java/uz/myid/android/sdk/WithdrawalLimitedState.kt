/*
 * Immutable screen state for a limited withdrawal: its texts, phone, timer, button and
 * error-dialog flag.
 */
package uz.myid.android.sdk

data class WithdrawalLimitedState(
    val title: String,
    val body: String,
    val phone: String,
    val timer: Int,
    val buttonText: UiText,
    val isButtonEnabled: Boolean,
    val isErrorDialogShown: Boolean
)
