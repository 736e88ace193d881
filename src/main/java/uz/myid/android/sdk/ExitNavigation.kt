/*
 * Lists the outcomes of an exit flow as singletons: going to main, opening OTP, info or success
 * screens, and leaving the flow or those screens.
 */
package uz.myid.android.sdk

sealed interface ExitNavigation {
    data object NavigateToMain : ExitNavigation
    data object OpenOtpScreen : ExitNavigation
    data object OpenInfoScreen : ExitNavigation
    data object OpenSuccessScreen : ExitNavigation
    data object ExitFlow : ExitNavigation
    data object ExitInfoScreen : ExitNavigation
    data object ExitOtpScreen : ExitNavigation
}
