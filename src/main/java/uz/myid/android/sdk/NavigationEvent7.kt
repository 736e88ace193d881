/*
 * Closed set of navigation events; the only one here asks for the main screen.
 */
package uz.myid.android.sdk

sealed interface NavigationEvent7 {
    data object GoToMainScreen : NavigationEvent7
}
