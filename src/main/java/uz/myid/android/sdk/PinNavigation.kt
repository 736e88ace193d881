/*
 * Lists the outcomes of the PIN screen. OpenPhoneScreen, PinNoOp and PasswordEvent are plain
 * classes, so two separate instances are never equal; PasswordEvent's confirmation and hint are
 * always null.
 */
package uz.myid.android.sdk

sealed interface PinNavigation {
    class OpenPhoneScreen(val phone: String) : PinNavigation
    data object OpenMainActivity : PinNavigation
    data object ExitScreen : PinNavigation
    data object OpenBiometricAccessScreen : PinNavigation
    class PinNoOp : PinNavigation
    class PasswordEvent(val password: String) : PinNavigation {
        val confirmation: String? = null
        val hint: String? = null
    }
    data object MainPinConfirmed : PinNavigation
}
