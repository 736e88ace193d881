/*
 * Screen events for view tracking, exit, voucher reload and return to main.
 */
package uz.myid.android.sdk

sealed interface ScreenEvent15 {
    data object TrackScreenView : ScreenEvent15
    data object ExitScreen : ScreenEvent15
    data object ReloadVoucherDetails : ScreenEvent15
    data object BackToAmirsoyMain : ScreenEvent15
}
