package uz.myid.android.sdk

import uz.gallenex.feature.hermes.flow.api.args.HermesSendingChequeArg

/**
 * One-off actions emitted by the OTP screen.
 */
sealed interface OtpAction {
    /**
     * value may be null.
     */
    class OpenById(val value: String?) : OtpAction

    data object OtpCodeRequested : OtpAction

    data object ExitOtpScreen : OtpAction

    data class OpenCheque(val arg: HermesSendingChequeArg) : OtpAction
}
