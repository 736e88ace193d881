/*
 * Drives the money-send OTP screen. verifyOtp sends the entered code with the key's ID to the
 * repository, tracks a success analytics event, and emits a cheque or error effect. resendOtp runs
 * a countdown that writes the seconds left into state. Both run in viewModelScope and share one
 * state flow, where loading and seconds left change independently.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.otp

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import uz.gallenex.retail.ui.main.fragments.p2p.model.VerificationOTP
import uz.myid.android.sdk.AnalyticsEvent4
import uz.myid.android.sdk.AnalyticsEventType
import uz.myid.android.sdk.AnalyticsKey
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.BaseHttpException
import uz.myid.android.sdk.MoneySendPayResponse
import uz.myid.android.sdk.MoneySendRepository
import uz.myid.android.sdk.OtpState

class MoneySendVerificationViewModel(
    private val repository: MoneySendRepository,
    private val analyticsManager: AnalyticsManager
) :
    VerificationMoneySendContract.Controller() {

    /**
     * Starts not loading with zero seconds left; each writer copies only its own field and keeps
     * the other.
     */
    override val state = MutableStateFlow(VerificationState(false, 0))

    /**
     * Has no replay or buffer, so an effect emitted while nothing collects is dropped.
     */
    private val _effects = MutableSharedFlow<OtpEffect>()
    override val effects: Flow<OtpEffect>
        get() = _effects

    private var sendJob: Job? = null

    override fun verifyOtp(otp: String, key: VerificationMoneySendContract.Controller.Key) {
        // A Key from another Controller implementation is ignored, and state stays untouched.
        if (key !is Key) return
        // Set before launching so loading shows at once; the finally block clears it on every
        // outcome.
        state.update { state -> state.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                val verifyOtpResponse = repository.verifyOtp(VerificationOTP(key.optID, otp))
                if (verifyOtpResponse.success) {
                    // Analytics is tracked only for a successful response with data, before the
                    // cheque effect is emitted.
                    verifyOtpResponse.data?.let { emitSuccessEvent(it) }
                    // Reached only when success is true; a successful response with null data
                    // emits the error effect instead, and loading is still cleared in finally.
                    val data = verifyOtpResponse.data
                    if (data != null) _effects.emit(OtpEffect.ShowCheque(data))
                    else _effects.emit(OtpEffect.ShowError(verifyOtpResponse.message.orEmpty()))
                } else {
                    _effects.emit(OtpEffect.ShowError(verifyOtpResponse.message.orEmpty()))
                }
            } catch (ex: BaseHttpException) {
                // Only BaseHttpException becomes an error effect; other exceptions still pass
                // through finally and then propagate out of the coroutine.
                _effects.emit(OtpEffect.ShowError(ex.message.orEmpty()))
            } finally {
                updateState { copy(isLoading = false) }
            }

        }
    }

    private fun emitSuccessEvent(payResponse: MoneySendPayResponse) {

        // Example: a totalAmount of 250000 is reported as 2500.
        val amount = payResponse.totalAmount  / 100
        val currency = payResponse.currency

        analyticsManager.track(
            AnalyticsEvent4(
                type = AnalyticsEventType.MONEYSEND_SUCCESS,
                params = mapOf(
                    AnalyticsKey.KEY_MONEYSEND_AMOUNT to amount,
                    AnalyticsKey.KEY_CURRENCY to currency,
                )
            )
        )
    }

    // Plain read-then-write of the state, not an atomic update
    suspend fun updateState(block: VerificationState.() -> VerificationState) {
        state.value = state.value.block()
    }

    override fun resendOtp(key: VerificationMoneySendContract.Controller.Key) {
        if (key !is Key) return
        // A countdown that is still running is not restarted
        if (sendJob?.isActive != true)
            sendJob = viewModelScope.launch {
                // Counts from expiredTime down to 0 inclusive, one second apart. An expiredTime of
                // 60 gives 61 updates and keeps the job active for about 61 seconds, blocking a
                // resend until then. A negative value ends the job at once.
                for (seconds in key.expiredTime downTo 0) {
                    state.update { it.copy(secondsLeft = seconds) }
                    delay(1000)
                }
            }
    }

    @Parcelize
    data class Key(
        val optID: String,
        val expiredTime: Int,
        val maskedPhone: String
    ) : VerificationMoneySendContract.Controller.Key
}
