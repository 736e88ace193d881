package uz.myid.android.sdk

/**
 * Sealed, so a when over these events must cover all seven.
 */
sealed interface NavigationEvent {
    data object ExitInfoScreen : NavigationEvent
    data object ExitOtpScreen : NavigationEvent
    data object OpenInfoScreen : NavigationEvent
    data object OpenOtpScreen : NavigationEvent
    data object OpenSuccessScreen : NavigationEvent
    data object NavigateToMain : NavigationEvent
    data object ExitFlow : NavigationEvent
}
