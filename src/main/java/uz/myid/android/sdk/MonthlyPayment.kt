/*
 * Serializable API response for one monthly payment option; every field is nullable and defaults
 * to null, so absent JSON keys decode without error.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPayment(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("period")
    val period: Int? = null,
    @SerialName("amount")
    val amount: Long? = null,
    @SerialName("totalAmount")
    val totalAmount: Long? = null,
    @SerialName("commissionAmount")
    val commissionAmount: Long? = null,
    @SerialName("percentage")
    val percentage: Double? = null,
    @SerialName("isLimitSufficient")
    val isLimitSufficient: Boolean? = null,
) : ApiResponse {
    /**
     * The empty companion lets extensions be declared on MonthlyPayment.Companion.
     */
    companion object
}
