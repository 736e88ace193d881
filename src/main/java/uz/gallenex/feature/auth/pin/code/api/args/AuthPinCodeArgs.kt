package uz.gallenex.feature.auth.pin.code.api.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.AuthScenario

/** Arguments of the PIN screen: where sign-in was started from, and what the PIN is asked for. */
@Parcelize
data class AuthPinCodeArgs(
    val entryPoint: String?,
    val scenario: AuthScenario,
) : Parcelable
