package uz.gallenex.feature.auth.fingerprint.api.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Arguments of the biometric sign-in offer: where sign-in was started from. */
@Parcelize
data class AuthFingerprintArgs(
    val entryPoint: String?,
) : Parcelable
