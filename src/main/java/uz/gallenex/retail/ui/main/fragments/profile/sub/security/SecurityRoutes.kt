package uz.gallenex.retail.ui.main.fragments.profile.sub.security

// Where the security settings screen leads, what its view model reports and what it asks the view
// model to do, under the names the screen uses.

/** A screen the security settings lead to. */
sealed interface SecurityRoute

/** The settings' own screens: PIN change, deposit OTP, passwords, and the new number's activation. */
sealed interface Screen : SecurityRoute {
    data object ChangePassword : Screen
    data object SmsDeposit : Screen
    data object ChangePasswordSign : Screen
    data class Activation(val phone: String) : Screen
}

/** The trusted devices list. */
data object TrustedDevices : SecurityRoute

/** Sign-in with a fingerprint. */
data object TouchID : SecurityRoute

object AppRoutes {
    object SecuritySettingsFlow {
        /** Binding the Telegram account that receives the OTP codes; [onResult] runs when it closes. */
        class TelegramBinding(val onResult: () -> Unit) : SecurityRoute
    }
}

/** What the security view model tells the screen. */
sealed interface SecurityState {
    data object Load : SecurityState
    data class OpenActivation(val phone: String) : SecurityState
    data class SelectScreen(val route: SecurityRoute) : SecurityState
    data class Message(val text: String) : SecurityState
}

/** Actions the screen hands to the security view model. */
object Dispatcher {
    sealed interface Initiator {
        /** Turn the Telegram OTP bot on ([status] true) or off. */
        data class SetBotStatus(val status: Boolean) : Initiator
    }
}
