/*
 * Events for a confirmation flow: a status toggle, a single error, or failures carrying the code,
 * resend permission and error list.
 */
package uz.myid.android.sdk

sealed interface ConfirmEvent {
    class ConfirmStatus(val enabled: Boolean) : ConfirmEvent

    class ConfirmError(val error: Any) : ConfirmEvent

    class ConfirmFailed(
        val confirmCode: String,
        val resendAllowed: Boolean,
        val errors: List<Any>,
    ) : ConfirmEvent

    class CodeFailed(
        val code: String,
        val resendAllowed: Boolean,
        val errors: List<Any>,
    ) : ConfirmEvent
}
