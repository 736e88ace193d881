/*
 * Holds one side of a calculation as parsed by Gson: commission and currency are non-null numbers,
 * while limitMaxAmount and rate may be null.
 */
package feature.crossconversion.impl.model.response

import com.google.gson.annotations.SerializedName


internal data class CalcSenderResponse(
    @SerializedName("commissionAmount")
    val commissionAmount: Double,

    @SerializedName("commission")
    val commission: Double,

    @SerializedName("currency")
    val currency: Int,

    @SerializedName("limitMaxAmount")
    val limitMaxAmount: Double?,

    @SerializedName("rate")
    val rate: Double?
)
