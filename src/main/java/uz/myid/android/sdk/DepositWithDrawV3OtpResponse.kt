/*
 * JSON reply carrying an OTP id and a masked phone number, each nullable with a null default.
 */
package uz.myid.android.sdk

internal data class DepositWithDrawV3OtpResponse(
    @SerializedName("otpId") val otpId: String? = null,
    @SerializedName("maskedPhoneNumber") private val maskedPhoneNumber: String? = null,
)
