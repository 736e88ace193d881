/*
 * Emits NotClientSecondDevice with the response's hash, turning a null hash into orEmpty's
 * default.
 */
package uz.gallenex.retail.ui.auth

import uz.gallenex.retail.ui.auth.model.AuthResponseV2

private suspend fun AuthViewModel.handleAuthSuccessResponseV2(it: AuthResponseV2) {
    resetChannel.emit(AuthState2.NotClientSecondDevice(it.hash.orEmpty()))
}
