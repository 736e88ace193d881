/*
 * Holds one entry that Gson reads from JSON under the keys the SerializedName annotations give,
 * with localized titles and descriptions as maps and ord as an integer position.
 */
package uz.gallenex.legacy.payment.model

import com.google.gson.annotations.SerializedName


data class FieldValue(
    @SerializedName(value = "value") val value: String?,
    @SerializedName(value = "amount") val amount: Long?,
    @SerializedName(value = "filterBy") val filterBy: String?,
    @SerializedName(value = "ord") val ord: Int,
    @SerializedName(value = "titles") val titles: Map<String, String>,
    @SerializedName(value = "descriptions") val descriptions: Map<String, String>
)
