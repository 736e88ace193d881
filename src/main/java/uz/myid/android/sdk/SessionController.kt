package uz.myid.android.sdk

import uz.gallenex.legacy.tinkoff.presenter.screens.otp.OTPEffect3

/**
 * Exposes OTP state as a flow and one-off events through a channel.
 */
interface SessionController {
    fun start() = otpVerify()
    fun stop() = requestOTP()
    fun onToken(token: String)
    fun getState(): kotlinx.coroutines.flow.StateFlow<OtpState>
    fun effect(): kotlinx.coroutines.flow.MutableSharedFlow<OTPEffect3>
    fun otpVerify()
    fun requestOTP()
}

/** The OTP screen's state and events, under the names the screen reads them by. */
val SessionController.state: kotlinx.coroutines.flow.StateFlow<OtpState> get() = getState()

val SessionController.events: kotlinx.coroutines.flow.MutableSharedFlow<OTPEffect3> get() = effect()
