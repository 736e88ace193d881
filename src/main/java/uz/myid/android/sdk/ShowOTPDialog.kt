/*
 * Dialog action that shows the OTP dialog, with checkOtp defaulting to true.
 */
package uz.myid.android.sdk

internal data class ShowOTPDialog(
    val checkOtp: Boolean = true,
) : DialogAction
