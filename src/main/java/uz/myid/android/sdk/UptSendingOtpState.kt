/*
 * Holds the default OTP arguments together with the id of the OTP sent.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.otp.args.UptSendingOtpDefault

internal data class UptSendingOtpState(
    val otpDefault: UptSendingOtpDefault,
    val otpId: String
)
