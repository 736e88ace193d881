package uz.myid.android.sdk

/**
 * Exposes OTP state as a flow and one-off events through a channel.
 */
interface SessionController {
    fun start()
    fun stop()
    fun onToken(token: String)
    fun getState(): StateFlowSource<OtpState>
    fun getEvents(): IntentChannel
}
