/*
 * Drives an OTP screen: it reads pinfl and phone arguments from saved state, requests a code,
 * counts down the resend timeout and verifies the entered code. Screen data lives in one StateFlow
 * that each action updates, while one-off outcomes go out as events on a SharedFlow. Verification
 * sends the message from the last successful request as its request id, so requestOTP has to
 * succeed before otpVerify can send a meaningful id.
 */
package uz.gallenex.tinkoff.presenter.screens.otp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.OtpArgs
import otp.OtpContract
import otp.OtpState
import request.OtpRequest
import timber.log.Timber
import usecase.RequestOtpUseCase
import usecase.VerifyOtpUseCase

class OTPViewModel(
    savedStateHandle: SavedStateHandle,
    private val verifier: VerifyOtpUseCase,
    private val requester: RequestOtpUseCase,
) : ViewModel(), OtpContract {
    /**
     * Construction throws if the "OTP" key is absent from the saved state.
     */
    private val otpArgs: OtpArgs = savedStateHandle["OTP"] ?: throw IllegalArgumentException("Argument not found")

    /**
     * The loader starts visible and is hidden only when a request succeeds or fails.
     */
    private val uiState: MutableStateFlow<OtpState> = MutableStateFlow(OtpState(isLoaderVisible = true))
    override val state: StateFlow<OtpState>
        get() = uiState

    /**
     * With no replay, an event emitted while nothing collects is lost.
     */
    private val _events: MutableSharedFlow<OtpEvent> = MutableSharedFlow()
    override val events: MutableSharedFlow<OtpEvent>
        get() = _events

    override fun updateCode(s: String) {
        // Completion is only a length check: "12345" is incomplete, while "123456" or anything
        // longer counts as complete.
        uiState.update { it.copy(completeCode = s, isCompleted = s.length >= 6) }
    }


    override fun requestOTP() {
        viewModelScope.launch {
            val request = OtpRequest(
                pinfl = otpArgs.pinfl,
                phoneNumber = otpArgs.phoneNumber
            )
            uiState.update { it.copy(isLoaderVisible = true) }
            Timber.e("Request: $request")

            val response = requester(request)
            response.onSuccess { result ->
                uiState.update {
                    it.copy(
                        details = result.details,
                        message = result.message,
                        resendTime = result.resendTime,
                        isLoaderVisible = false
                    )
                }
                // At most one countdown runs; a new success during a countdown only resets
                // resendTime, and the running loop continues from that new value.
                if (collectJob == null) collectJob = viewModelScope.launch {
                    // Counts the resend timeout down once per second
                    resendEnabled = false
                    // A resendTime of 3 takes about three seconds (3, 2, 1, 0) before resend is
                    // enabled; a value of 0 enables it at once.
                    while (uiState.value.resendTime > 0) {
                        delay(1000)
                        uiState.update { it.copy(resendTime = it.resendTime - 1) }
                    }
                    resendEnabled = true
                    collectJob = null
                }
            }
            response.exceptionOrNull()?.let { ex ->
                Timber.d(ex)
                uiState.update { it.copy(isLoaderVisible = false) }
                // A failed request stops any running countdown, so resend is available again
                // immediately.
                collectJob?.cancel()
                collectJob = null
                resendEnabled = true
                _events.emit(OtpEvent.RequestError(ex.message.orEmpty()))
            }
        }
    }

    private var collectJob: Job? = null
    var resendEnabled: Boolean = true


    override fun otpVerify() {
        viewModelScope.launch {
            uiState.update { it.copy(isVerifying = true) }

            // The snapshot is taken after isVerifying is set, so it carries the latest typed code
            // and request message.
            val args = state.value
            val response = verifier(
                otp = args.completeCode,
                requestId = args.message
            )

            response.onSuccess { result ->
                _events.emit(OtpEvent.Verified(result))
                uiState.update { it.copy(isVerifying = false) }
            }

            response.exceptionOrNull()?.let { ex ->
                Timber.d(ex)
                uiState.update { it.copy(isVerifying = false) }
                _events.emit(OtpEvent.VerifyError(ex.message.orEmpty()))
            }
        }
    }
}
