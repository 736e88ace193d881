package uz.gallenex.feature.hermes.sending.otp.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/*
 * Written for the Hermes SMS code step, as SendHermesTransferContinuation (first commit) builds its
 * args: no file holds them.
 */

/** The code step's args: the code's id, the phone it went to, its timer and the request it holds. */
@Parcelize
class HermesSendingOtpArgs(val default: HermesSendingOtpDefault) : Parcelable

@Parcelize
class HermesSendingOtpDefault(
    val countDownTimerSeconds: Int,
    val maskedPhoneNumber: String,
    val otpId: String,
    val body: String,
) : Parcelable
