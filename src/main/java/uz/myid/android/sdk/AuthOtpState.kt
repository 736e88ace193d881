/*
 * Immutable snapshot of three boolean flags: PIN confirmation, required confirmation, loading.
 */
package uz.myid.android.sdk

data class AuthOtpState(
    val isConfirmingPinCode: Boolean,
    val requireConfirmation: Boolean,
    val isLoading: Boolean
)
