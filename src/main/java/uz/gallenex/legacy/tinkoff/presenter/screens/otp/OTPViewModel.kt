/*
 * Drives the OTP step of a payment. requestOTP sends a code for the ConfirmationArg and stores the
 * returned OTP id, masked phone and expiry in state, onToken records the typed code, and otpVerify
 * pays with that id and code. Screen state goes out through the StateFlow, and one-off outcomes go
 * out through the effect SharedFlow. otpVerify depends on an earlier successful requestOTP,
 * because only that call puts the OTP id into state.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.otp

import androidx.lifecycle.ViewModel
import gallenex.legacy.feature.tinkoff.api.models.ConfirmationArg
import kotlinx.coroutines.Job
import uz.myid.android.sdk.Logger3
import kotlinx.coroutines.flow.MutableSharedFlow
import uz.myid.android.sdk.OTPSendRequest as OtpSendRequest
import uz.myid.android.sdk.OtpSendUseCase
import uz.myid.android.sdk.OtpState
import uz.myid.android.sdk.OtpTimerCoroutine
import uz.myid.android.sdk.TinkoffPayUseCase as PayUseCase
import uz.myid.android.sdk.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.SessionController
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope

internal class OTPViewModel(
    savedStateHandle: SavedStateHandle,
    val payUseCase: PayUseCase,
    val otpSendUseCase: OtpSendUseCase
) : ViewModel(), SessionController {
    /**
     * This is read once at construction from the key "OTP", and the constructor throws when it is
     * absent.
     */
    val arg =
        savedStateHandle.get<ConfirmationArg>("OTP")
            ?: throw IllegalArgumentException("Argument not found")
    /**
     * The progress layout starts out shown, before any code has been requested.
     */
    val stateFlow = MutableStateFlow(OtpState(progressLayoutVisible = true))
    val eventFlow = MutableSharedFlow<OTPEffect3>()
    var requestJob: Job? = null
    var resendAvailable = true
    override fun onToken(otp: String) {
        stateFlow.update {
            // Submit is shown only once the code reaches six characters, so "12345" hides it and
            // "123456" shows it.
            it.copy(otp = otp, showSubmit = otp.length >= 6)
        }
    }

    override fun getState(): StateFlow<OtpState> = stateFlow
    override fun effect(): MutableSharedFlow<OTPEffect3> = eventFlow
    override fun otpVerify() {
        viewModelScope.launch {
            stateFlow.update {
                it.copy(loading = true)
            }
            // This snapshot is taken after loading is set, so it holds the latest typed code and
            // OTP id.
            val s = stateFlow.value
            payUseCase.pay(s.otpID, s.otp)
                .onSuccess { cheque ->
                    eventFlow.emit(OTPEffect3.OTPSuccess(cheque))
                    stateFlow.update {
                        it.copy(loading = false)
                    }
                }
                .onFailure { exception ->
                    Logger3.logErrorThrowable(exception)
                    stateFlow.update {
                        it.copy(loading = false)
                    }
                    // Loading is cleared before the error goes out, and a null exception message
                    // becomes an empty string.
                    eventFlow.emit(OTPEffect3.OTPError(exception.message ?: ""))
                }
        }
    }

    override fun requestOTP() {
        viewModelScope.launch {
            val request = OtpSendRequest(arg.platformReferenceNumber, arg.param)
            stateFlow.update {
                it.copy(progressLayoutVisible = true)
            }
            Logger3.logInfo("Request: $request")
            otpSendUseCase.sendOtp(request)
                .onSuccess { output ->
                    stateFlow.update {
                        it.copy(
                            phoneMask = output.maskedPhoneNumber,
                            progressLayoutVisible = false,
                            otpID = output.otpId,
                            expiryTimeSeconds = output.expiryTimeSeconds
                        )
                    }
                    // The timer starts only once: a job kept from an earlier success is reused, so
                    // a resend does not launch a second timer.
                    requestJob = requestJob ?: viewModelScope.launch(block = OtpTimerCoroutine(this@OTPViewModel))
                }
                .onFailure { exception ->
                    Logger3.logErrorThrowable(exception)
                    stateFlow.update { it.copy(progressLayoutVisible = false) }
                    // Clearing the job lets the next successful request launch a timer again.
                    requestJob = null
                    resendAvailable = true
                    eventFlow.emit(OTPEffect3.FailureMessageShow(exception.message ?: ""))
                }
        }
    }
}
