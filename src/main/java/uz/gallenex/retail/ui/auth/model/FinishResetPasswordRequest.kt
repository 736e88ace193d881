/*
 * Request body carrying a login, a key and the new password.
 */
package uz.gallenex.retail.ui.auth.model

data class FinishResetPasswordRequest(val login: String, val key: String, val newPassword: String)
