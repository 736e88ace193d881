/*
 * Gson-mapped reply saying whether enabling the deposit OTP succeeded.
 */
package uz.myid.android.sdk

data class DepositOtpEnableData(
    @SerializedName("success") val success: Boolean? = null
)
