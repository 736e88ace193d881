package uz.gallenex.feature.asia.pay.otp.api.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the AsiaPay SMS code screen is opened with (written: no file holds it): the phone the code
 * went to, the code's id from `otp-send`, and that request's JSON (sent again for a new code).
 */
@Parcelize
class AsiaPayOtpArgs(
    val phone: AsiaPayOtpPhone,
    val otpId: String,
    val request: String,
) : Parcelable

/** The phone's country code and number. */
@Parcelize
class AsiaPayOtpPhone(
    val code: String,
    val number: String,
) : Parcelable
