/*
 * Reducer that applies ConfirmEvent messages to AuthSecretCodeState and returns the state
 * unchanged for any other message.
 */
package uz.myid.android.sdk

class StateReducer3 : Reducer<AuthSecretCodeState, Any> {
    override fun reduce(state: AuthSecretCodeState, message: Any) = if (message is ConfirmEvent) state.reduce(message) else state

    /**
     * A code failure and a confirm failure each store the entered code, take validity from
     * resendAllowed and keep the errors. A confirm error marks the secret code invalid and shows
     * the error's string as its caption. A status event only toggles loading.
     */
    fun AuthSecretCodeState.reduce(msg: ConfirmEvent): AuthSecretCodeState {
        return when (msg) {
            is ConfirmEvent.CodeFailed -> copy(
                secretCode = msg.code,
                isSecretCodeValid = msg.resendAllowed,
                secretCodeErrors = msg.errors,
            )
            is ConfirmEvent.ConfirmFailed -> copy(
                confirmSecretCode = msg.confirmCode,
                isConfirmSecretCodeValid = msg.resendAllowed,
                confirmSecretCodeErrors = msg.errors,
            )
            is ConfirmEvent.ConfirmError -> copy(
                isSecretCodeValid = false,
                secretCodeCaption = UiText.Text(TextContent(msg.error.toString())),
            )
            is ConfirmEvent.ConfirmStatus -> copy(
                isLoading = msg.enabled,
            )
        }
    }
}
