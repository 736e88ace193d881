/*
 * Screen events; the only event asks the screen to exit.
 */
package uz.myid.android.sdk

sealed interface ScreenEvent17 {
    data object ExitScreen : ScreenEvent17
}
