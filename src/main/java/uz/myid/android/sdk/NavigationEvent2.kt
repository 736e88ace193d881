/*
 * Navigation events: two carry a time in milliseconds, and two are parameterless singletons for
 * opening installments or exiting.
 */
package uz.myid.android.sdk

sealed interface NavigationEvent2 {
    class ScreenTimeoutEvent(val timestampMillis: Long) : NavigationEvent2
    class ScreenElapsedEvent(val durationMillis: Long) : NavigationEvent2

    data object OpenInstallmentsScreen : NavigationEvent2
    data object ExitToMainScreen : NavigationEvent2
}
