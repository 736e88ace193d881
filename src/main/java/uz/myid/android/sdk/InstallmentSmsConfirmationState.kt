/*
 * Immutable state of the installment SMS confirmation screen. Product, card, OTP title and
 * requesting screen are required; hashCode and errorMessage start null and verified starts false.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.sms.confirmation.args.InstallmentSmsConfirmationArgs.RequestingScreen

internal data class InstallmentSmsConfirmationState(
    val productId: Long,
    val pan: String,
    val expiry: String,
    val otpTitle: String,
    val hashCode: String? = null,
    val verified: Boolean = false,
    val errorMessage: String? = null,
    val requestingScreen: RequestingScreen,
)
