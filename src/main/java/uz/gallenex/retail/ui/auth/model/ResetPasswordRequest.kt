/*
 * Password-reset request keyed by login; pinfl is nullable and hashcode defaults to null when
 * omitted.
 */
package uz.gallenex.retail.ui.auth.model

data class ResetPasswordRequest(
    val login: String,
    val pinfl: String?,
    val hashcode: String? = null
)
