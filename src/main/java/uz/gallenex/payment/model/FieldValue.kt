/*
 * Holds one Gson-mapped option entry: optional value, amount and filter text, a sort order, and
 * titles and descriptions keyed by string.
 */
package uz.gallenex.payment.model

import com.google.gson.annotations.SerializedName


data class FieldValue(
    @SerializedName("value") val value: String?,
    @SerializedName("amount") val amount: Long?,
    @SerializedName("filterBy") val filterBy: String?,
    @SerializedName("ord") val ord: Int,
    @SerializedName("titles") val titles: Map<String, String>,
    @SerializedName("descriptions") val descriptions: Map<String, String>,
)
