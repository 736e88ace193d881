/*
 * One transfer party for Gson: its params, a type string and an integer currency code.
 */
package uz.gallenex.legacy.moneysend.actual.model

import com.google.gson.annotations.SerializedName


class Person(
    @field:SerializedName("params") val params: Param,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("currency") val currency: Int
)
