package uz.myid.android.sdk

internal class DigitsIntentHandler : BaseViewModel3<ScreenEvent2>() {

    override fun handleIntent(intent: ScreenEvent2) {
        when (intent) {
            is ScreenEvent2.ValueEvent -> {
                emitDigits(viewState.codeLength, intent.value)
            }

            is ScreenEvent2.EnabledEvent -> {
                publishState(OtpConfirmationEvent.VisibilityEvent(intent.enabled))
            }

            is ScreenEvent2.TextEvent -> {
                publishState(OtpConfirmationEvent.TextEvent(intent.text))
            }

            is ScreenEvent2.MessageEvent -> {
                val code = intent.message
                    ?.takeIf { message ->
                        // The code is only extracted from messages that do not match the pattern as a whole
                        val errors: Set<SmsCodeValidator.Error> = if (message.isEmpty()) {
                            emptySet()
                        } else if (!SmsCodeValidator.codePattern.matcher(message).matches()) {
                            setOf(SmsCodeValidator.Error.PATTERN_MISMATCH)
                        } else {
                            emptySet()
                        }
                        errors.contains(SmsCodeValidator.Error.PATTERN_MISMATCH)
                    }
                    ?.let { message ->
                        SmsCodeValidator.codePattern.pattern().toRegex().find(message)?.value
                    }
                    ?.takeIf { it.length > 2 }
                    ?.substring(2)
                    .orEmpty()
                // A null message or no match still emits an empty value, which resets the input.
                emitDigits(viewState.codeLength, code)
            }

            ScreenEvent2.OtpConfirmationFragmentDestroyed -> {
                publishState(OtpConfirmationEvent.FragmentDestroyed)
            }

            else -> Unit
        }
    }

    private fun emitDigits(
        codeLength: Int,
        value: String,
    ) {
        // Non-digit characters are removed, so "12-34" becomes "1234".
        val digitsOnly = value.filter(Char::isDigit)
        if (digitsOnly.length > codeLength) {
            // Input longer than the code length is ignored entirely rather than truncated.
            return
        }

        val isCompleted = digitsOnly.length == codeLength

        publishState(
            OtpConfirmationEvent.ValueWithFlagEvent(
                value = digitsOnly,
                isCompleted = isCompleted
            )
        )
        // The sub-command fires only on completion, e.g. four digits when codeLength is 4.
        if (isCompleted) {
            emitEffect(UiEvent2.ExecuteSubCommandEvent(OtpEvent3.ValueChanged(digitsOnly)))
        }
    }
}
