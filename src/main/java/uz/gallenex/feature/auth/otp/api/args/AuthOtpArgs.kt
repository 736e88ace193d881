package uz.gallenex.feature.auth.otp.api.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.AuthStep

/**
 * Arguments of the one-time code screen: the phone, the step the code confirms, the entry point,
 * the new code word of a code word change, and the request that asks for the code again.
 */
@Parcelize
data class AuthOtpArgs(
    val phoneNumber: String,
    val scenario: AuthStep,
    val entryPoint: String?,
    val secretKey: String?,
    val requestBody: String?,
) : Parcelable
