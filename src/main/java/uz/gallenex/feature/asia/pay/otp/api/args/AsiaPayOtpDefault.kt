package uz.gallenex.feature.asia.pay.otp.api.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The SMS code step's defaults (written from its uses): the seconds before a new code may be asked
 * for, the phone the code went to, the code's id and the request's JSON body.
 */
@Parcelize
class AsiaPayOtpDefault(
    val initialTime: Int,
    val phoneNumber: String?,
    val url: String?,
    val body: String,
) : Parcelable
