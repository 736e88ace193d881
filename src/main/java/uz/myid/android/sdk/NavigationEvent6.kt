/*
 * Navigation commands for the code recovery and authentication flow. The data objects are
 * singletons, while the class events carry a phone, hash, scenario or OTP request and compare by
 * identity.
 */
package uz.myid.android.sdk

sealed interface NavigationEvent6 {

    data object OpenCodeRecoveryForNotClientScreen: NavigationEvent6
    data object OpenCodeRecoveryForClientScreen: NavigationEvent6
    class OtpScenarioScreen(val otpScenario: AuthStep): NavigationEvent6
    class PinCodeScenarioScreen(val pinCodeScenario: PinCodeScenario): NavigationEvent6
    class PhoneInput(val phone: String): NavigationEvent6
    data object ExitScreen: NavigationEvent6
    class RecoveryHashPhone(val hash: String, val phone: String): NavigationEvent6
    class OtpSubmit(
        val jsonRequestBody: String,
        val secretKey: String,
        val otpScenario: AuthStep,
    ): NavigationEvent6
}
