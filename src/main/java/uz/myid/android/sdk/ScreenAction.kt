/*
 * A closed set of actions a screen emits: singleton navigation and selector commands, an OTP
 * confirmation request carrying AsiaPayOtpArgs, and text, dismiss and confirm actions.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asia.pay.otp.api.args.AsiaPayOtpArgs

sealed interface ScreenAction {

    data object GoToHomeScreen : ScreenAction
    data class OpenOtpConfirmationScreen(val args: AsiaPayOtpArgs) : ScreenAction
    data object CloseScreen : ScreenAction
    data object LaunchCardSelector : ScreenAction
    data object LaunchSenderCardSelector : ScreenAction
    data object OpenRecipientCardScanner : ScreenAction
    data object OpenRecipientSelector : ScreenAction
    data object OpenRemoteIdentificationScreen : ScreenAction

    // The UPT recipient screen's actions (from ScreenAction.2.kt): the last and first names, dismiss, confirm
    class ValueAction(val value: String) : ScreenAction

    /**
     * ValueAction and TextAction are plain classes, not data classes, so two instances holding the
     * same string compare unequal under equals.
     */
    class TextAction(val value: String) : ScreenAction

    object DismissAction : ScreenAction

    object ConfirmAction : ScreenAction
}
