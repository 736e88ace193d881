/*
 * Two one-off screen events: leave the current screen or open the next one.
 */
package uz.myid.android.sdk

sealed interface ScreenEvent20 {
    data object ExitScreen : ScreenEvent20
    data object OpenNextScreen : ScreenEvent20
}
