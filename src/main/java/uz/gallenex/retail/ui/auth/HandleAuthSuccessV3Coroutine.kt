/*
 * Emits ClientSecondDevice, the same event handleAuthSuccessResponseV2Emit sends, so both lead to
 * one screen.
 */
package uz.gallenex.retail.ui.auth

internal suspend fun AuthViewModel.handleAuthSuccessResponseV3() {
    resetChannel.emit(AuthState2.ClientSecondDevice)
}
