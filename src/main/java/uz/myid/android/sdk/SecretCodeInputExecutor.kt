package uz.myid.android.sdk

/**
 * The code word screen's input: a typed code word is valid once it is not blank, and a repeat that
 * was typed is checked again against it (as it is typed, when the code word is changed); the
 * header's back arrow leaves the screen.
 */
class SecretCodeInputExecutor :
    StoreExecutor<AuthSecretCodeIntent, CheckStateContract, NavigationEvent6, AuthSecretCodeState>() {

    override fun handleIntent(intent: AuthSecretCodeIntent) {
        when (intent) {
            is AuthSecretCodeIntent.SecretChanged -> {
                val value = intent.value
                sendEvent(ConfirmEvent.CodeFailed(value, value.isNotBlank(), emptyList()))
                val confirm = currentState.confirmSecretCode
                if (confirm.isNotEmpty()) checkRepeat(confirm)
            }
            // RegistrationViewModel checks the repeat of a registration's code word.
            is AuthSecretCodeIntent.ConfirmChanged ->
                if (currentState.scenario == PageStep.CHANGING_CODE_WORD) checkRepeat(intent.value)
            AuthSecretCodeIntent.Back -> sendEffect(NavigationEvent6.ExitScreen)
            else -> Unit
        }
    }

    private fun checkRepeat(confirm: String) {
        val errors = if (confirm != currentState.secretCode) listOf(ValidationError.MISMATCH) else emptyList()
        sendEvent(ConfirmEvent.ConfirmFailed(confirm, errors.isEmpty(), errors))
    }
}
