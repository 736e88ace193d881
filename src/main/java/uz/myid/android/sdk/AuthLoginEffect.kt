package uz.myid.android.sdk

import uz.gallenex.feature.base.select.language.api.args.SelectLanguageArgs

/**
 * What the login screen's store asks the screen to do once: navigate, change the app language or
 * show that an emulator can't be used.
 */
sealed interface AuthLoginEffect {
    /** The registration code was sent: the code screen gets the phone and the request to resend it. */
    class NavigateToCode(val phoneNumber: String, val data: String, val step: AuthStep) : AuthLoginEffect

    class OpenLanguageSelector(val args: SelectLanguageArgs) : AuthLoginEffect

    data object OpenUniversalDeal : AuthLoginEffect

    data object ShowEmulatorDetected : AuthLoginEffect

    /** Applies the language whose code the text holds. */
    class ShowMessage(val text: String) : AuthLoginEffect

    data object ResetNavResult : AuthLoginEffect

    class OpenSecret(val phone: String) : AuthLoginEffect
}
