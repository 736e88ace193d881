/*
 * Two-value mode that tells an authentication flow apart from a registration flow.
 */
package uz.myid.android.sdk

internal enum class AuthMode {
    AUTH,
    REGISTRATION
}
