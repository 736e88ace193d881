/*
 * Parcelable choices for the sign-in flow's first screen: two carry nothing, while the secret code
 * and waiting screens carry the values they open with.
 */
package uz.gallenex.feature.auth.flow.api.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.SecretCodeScenario

/**
 * The screen the sign-in flow starts on.
 */
sealed interface AuthRootScreen : Parcelable {

    @Parcelize
    data object AuthLoginScreen : AuthRootScreen

    @Parcelize
    data object AuthPinCodeScreen : AuthRootScreen

    /**
     * phoneNumber and scenario are required, while hash and pinfl may be null.
     */
    @Parcelize
    data class AuthSecretCodeScreen(
        val phoneNumber: String,
        val hash: String?,
        val pinfl: String?,
        val scenario: SecretCodeScenario,
    ) : AuthRootScreen

    @Parcelize
    data class AuthWaitingScreen(
        val password: String?,
        val otpCode: String?,
        val hash: String?,
    ) : AuthRootScreen
}
