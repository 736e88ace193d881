/*
 * Holds the default OTP transfer argument and the OTP id; toString prints both under the name
 * OtpState.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.flow.arg.TransferOtpDefault

data class OtpState4(
    val otpDefault: TransferOtpDefault,
    val otpId: String,
) {
    override fun toString(): String = "OtpState(otpDefault=$otpDefault, otpId=$otpId)"
}
