/*
 * Emits ClientSecondDevice on resetChannel, which makes the activity open the client second-device
 * fragment.
 */
package uz.gallenex.retail.ui.auth

internal suspend fun AuthViewModel.handleAuthSuccessResponseV2Emit() {
    resetChannel.emit(AuthState2.ClientSecondDevice)
}
