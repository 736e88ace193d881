/*
 * Gson model of a response field. Only id and labels have non-null types, and the other properties
 * may be null.
 */
package uz.gallenex.payment.model

import com.google.gson.annotations.SerializedName


data class BmResponseField(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("visibility") val visibility: String?,
    @SerializedName("ord") val ord: Int?,
    @SerializedName("recipientId") val recipientId: Long?,
    @SerializedName("requestType") val requestType: String?,
    @SerializedName("labels") val labels: Names,
)
