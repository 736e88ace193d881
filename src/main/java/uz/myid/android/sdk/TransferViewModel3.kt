/*
 * View model for microloan SMS confirmation. It turns the OTP request action and the submit and
 * resend intents into coroutines in viewModelScope, and turns back into navigation. Each branch
 * casts currentState to MicroloanSmsConfirmationState, so it throws if the state has another type.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

class TransferViewModel3(
    val repository: SmsConfirmationRepositoryImpl
) : BaseViewModel3<MicroloanSmsConfirmationEvent, MicroloanSmsIntent, MicroloanSmsNavigationEvent, MicroloanSmsConfirmationState>() {
    override fun handleAction(action: OtpAction) {
        // The superclass sees every action before this one handles the OTP request.
        super.handleAction(action)
        when (action) {
            OtpAction.RequestOtpCode -> {
                val currentState = currentState as MicroloanSmsConfirmationState
                viewModelScope.launch(
                    block = RequestOtpCodeCoroutine(
                        this@TransferViewModel3,
                        currentState.pan,
                        currentState.expiry,
                        null
                    )
                )
            }

            else -> {}
        }
    }

    override fun handleIntent(intent: MicroloanSmsIntent) {
        when (intent) {
            is MicroloanSmsIntent.Submit -> {
                val currentState = currentState as MicroloanSmsConfirmationState
                viewModelScope.launch(
                    block = ConfirmOtpCoroutine(
                        this@TransferViewModel3, currentState.otpHash ?: "", intent.code,
                        currentState.verified, currentState.clientId,
                        currentState.productId, null
                    )
                )
            }

            // Resend launches the same request as the RequestOtpCode action, from the current pan
            // and expiry.
            MicroloanSmsIntent.Resend -> {
                val currentState = currentState as MicroloanSmsConfirmationState
                viewModelScope.launch(
                    block = RequestOtpCodeCoroutine(
                        this@TransferViewModel3, currentState.pan,
                        currentState.expiry, null
                    )
                )
            }

            MicroloanSmsIntent.Back -> {
                // Back only emits navigation; it starts no coroutine.
                navigate(MicroloanSmsNavigationEvent.ExitMicroloanSmsConfirmationScreen)
            }
        }
    }
}
