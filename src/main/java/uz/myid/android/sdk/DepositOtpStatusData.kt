/*
 * Gson-mapped holder for the isOtpRequired JSON field, left null when absent and read through a
 * getter.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class DepositOtpStatusData(
    @SerializedName("isOtpRequired")
    private val isOtpRequired: Boolean? = null,
) {
    fun getIsOtpRequired(): Boolean? = isOtpRequired
}
