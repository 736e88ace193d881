/*
 * Holds immutable SMS confirmation screen state: card details, the OTP title, the verification
 * flag and error details.
 */
package uz.myid.android.sdk

data class MicroloanSmsConfirmationState(
    val clientId: String,
    val productId: Long,
    val pan: String,
    val expiry: String,
    val otpTitle: String,
    val hashCode: String?,
    val verified: Boolean,
    val errorMessage: String?,
    val isError:Boolean,
)
