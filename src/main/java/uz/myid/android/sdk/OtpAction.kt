/*
 * Actions for the OTP screen; the interface is not sealed, so a when over it needs an else branch.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.flow.api.args.HermesSendingChequeArg

interface OtpAction {

    data object RequestOtpCode : OtpAction

    /**
     * value may be null, and as a plain class its instances compare by reference.
     */
    class OpenById(val value: String?) : OtpAction

    data object OtpCodeRequested : OtpAction

    data object ExitOtpScreen : OtpAction

    data class OpenCheque(val arg: HermesSendingChequeArg) : OtpAction
}
