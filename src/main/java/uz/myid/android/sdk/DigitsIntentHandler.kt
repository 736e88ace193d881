/*
 * Turns OTP screen intents into state events and screen effects. Typed or SMS-received input is
 * reduced to digits and emitted, and a full-length code also sends a ValueChanged sub-command
 * effect. The resend countdown runs as a single cancellable job. Code length and resend seconds
 * are read from the current state when each intent or countdown begins.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.anormobile.retail.R

internal class DigitsIntentHandler : StoreExecutor<ScreenEvent2, Nothing, UiEvent2, OtpConfirmationState>() {

    override fun handleIntent(intent: ScreenEvent2) {
        when (intent) {
            is ScreenEvent2.ValueEvent -> {
                emitDigits(currentState.codeLength, intent.value)
            }

            is ScreenEvent2.EnabledEvent -> {
                sendEvent(OtpConfirmationEvent.VisibilityEvent(intent.enabled))
            }

            is ScreenEvent2.TextEvent -> {
                sendEvent(OtpConfirmationEvent.TextEvent(intent.text))
            }

            is ScreenEvent2.MessageEvent -> {
                // The code is the first pattern match with its first two characters dropped, so an
                // eight-character match yields its last six. An empty message, no match, or a
                // match of two characters or fewer gives an empty code, which is emitted as an
                // unfinished empty value.
                val code = intent.message
                    .takeIf { message ->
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
                emitDigits(currentState.codeLength, code)
            }

            ScreenEvent2.OtpConfirmationFragmentDestroyed -> {
                sendEvent(OtpConfirmationEvent.OtpConfirmationFragmentDestroyed)
            }

            // The exit and resend buttons go back to the screen as commands; resending starts over.
            is ScreenEvent2.CommandEvent -> sendEffect(UiEvent2.ExecuteCommandEvent(intent.command))

            is ScreenEvent2.SecondCommandEvent -> {
                sendEvent(OtpConfirmationEvent.ResendOtpValue)
                sendEffect(UiEvent2.ExecuteCommandVariantEvent(intent.command))
            }

            is ScreenEvent2.StartTimer -> startTimer()

            ScreenEvent2.Close -> sendEvent(OtpConfirmationEvent.TextEvent(null))

            // The installment card details' events: not this screen's.
            ScreenEvent2.GoToMainScreen, ScreenEvent2.DetailConditionButtonClick -> Unit
        }
    }

    /**
     * Holds the running countdown so that a new start can cancel it; it is null until the first
     * start.
     */
    private var timer: Job? = null

    /** Counts the seconds down to when the code may be sent again, then offers to resend it. */
    private fun startTimer() {
        timer?.cancel()
        sendEvent(OtpConfirmationEvent.TimerStarted)
        timer = viewModelScope.launch {
            // The range is read from resendSeconds once, at launch. With 3, it shows 3, 2 and 1
            // one second apart and completes after about three seconds. With 0 or less, it
            // completes at once.
            for (seconds in currentState.resendSeconds downTo 1) {
                sendEvent(OtpConfirmationEvent.ValueEvent(TextResource(R.string.otp_input_resend_over, seconds)))
                delay(1000)
            }
            sendEvent(OtpConfirmationEvent.TimerCompleted)
            sendEffect(UiEvent2.ExecuteCompositeCommandEvent(OtpEvent3.TimerCompleted))
        }
    }

    /**
     * Digits are filtered before the length check. With codeLength 6, "12-34" emits "1234" as
     * unfinished, "123456" emits a finished value plus the effect, and seven digits send no event
     * at all.
     */
    private fun emitDigits(
        codeLength: Int,
        value: String,
    ) {
        val digitsOnly = value.filter(Char::isDigit)
        if (digitsOnly.length > codeLength) {
            return
        }

        val isCompleted = digitsOnly.length == codeLength

        sendEvent(
            OtpConfirmationEvent.ValueWithFlagEvent(
                value = digitsOnly,
                flag = isCompleted
            )
        )
        if (isCompleted) {
            sendEffect(UiEvent2.ExecuteSubCommandEvent(OtpEvent3.ValueChanged(digitsOnly)))
        }
    }
}
