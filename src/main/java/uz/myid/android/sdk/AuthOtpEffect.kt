/*
 * Lists the one-shot effects of the OTP authentication flow: screens to open with their phone,
 * hash, value or scenario payloads, a code-requested signal and exit.
 */
package uz.myid.android.sdk

sealed interface AuthOtpEffect {
    class PhoneVerifiedScreen(val phone: String, val hash: String) : AuthOtpEffect
    class PhoneScreen(val phone: String) : AuthOtpEffect
    data object OtpCodeRequested : AuthOtpEffect
    data object OpenChangeCodeWordResultScreen : AuthOtpEffect
    class ValueScreen(val value: String?) : AuthOtpEffect
    class ScenarioScreen(val scenario: Scenario) : AuthOtpEffect
    class OtherScenarioScreen(val scenario: PageStep) : AuthOtpEffect
    data object ExitScreen : AuthOtpEffect
}
