/*
 * Sealed set of OTP screen actions; ShowMessage is a plain class, so its instances compare by
 * identity.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayChequeArg

internal sealed interface OtpScreenAction2 {

    data object ExitOtpScreen : OtpScreenAction2

    data class OpenCheque(val arg: AsiaPayChequeArg) : OtpScreenAction2

    data object OtpCodeRequested : OtpScreenAction2

    class ShowMessage(val message: String?) : OtpScreenAction2
}
