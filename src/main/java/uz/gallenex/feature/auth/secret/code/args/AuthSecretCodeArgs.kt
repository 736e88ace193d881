package uz.gallenex.feature.auth.secret.code.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.SecretCodeScenario

/**
 * Arguments of the secret code screen: the phone number, the entry point the sign-in flow was
 * started from, the phone code hash and pinfl when known, and what the code is entered for.
 */
@Parcelize
data class AuthSecretCodeArgs(
    val phoneNumber: String,
    val extra: String?,
    val hashCode: String?,
    val pinfl: String?,
    val scenario: SecretCodeScenario,
) : Parcelable {
    val entryPoint: String? get() = extra

    val mode: SecretCodeScenario get() = scenario
}
