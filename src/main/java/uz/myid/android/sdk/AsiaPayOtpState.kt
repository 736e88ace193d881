/*
 * Pairs an AsiaPayOtpDefault with the id of its OTP.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asia.pay.otp.api.args.AsiaPayOtpDefault

data class AsiaPayOtpState (
    val otpDefault: AsiaPayOtpDefault,
    val otpId: String,
)
