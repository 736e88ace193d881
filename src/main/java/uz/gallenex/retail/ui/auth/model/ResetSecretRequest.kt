/*
 * Sets newPassword for login and requires non-null pinfl and token alongside it.
 */
package uz.gallenex.retail.ui.auth.model

data class ResetSecretRequest(
    val login: String,
    val pinfl: String,
    val token: String,
    val newPassword: String,
)
