/*
 * Serializable limits payload with an optional Long bru and four optional Double limits. Each
 * field defaults to null, so missing keys decode without error.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.asia.pay.amount.input.impl.data.rest.response.MonthlyLimitResponse")
class MonthlyLimitResponse(
    @SerialName("bru") val bru: Long? = null,
    @SerialName("monthlyLimit") val monthlyLimit: Double? = null,
    @SerialName("remainingLimit") val remainingLimit: Double? = null,
    @SerialName("uzcardLimit") val uzcardLimit: Double? = null,
    @SerialName("humoLimit") val humoLimit: Double? = null
)
