/*
 * Emits AuthInvalidHash on resetChannel, which the activity answers with a login-failure dialog.
 */
package uz.gallenex.retail.ui.auth

internal suspend fun AuthViewModel.handleAuthErrorV2() {
    resetChannel.emit(AuthState2.AuthInvalidHash)
}
