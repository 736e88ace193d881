/*
 * An API response whose four fields all default to null, so fields missing from the input decode
 * as null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable
class InstallmentMonthlyLimit(
    val period: Int? = null,
    val minAmount: Long? = null,
    val maxAmount: Long? = null,
    val percentage: Double? = null,
) : ApiResponse
