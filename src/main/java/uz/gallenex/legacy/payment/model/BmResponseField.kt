/*
 * Gson model of one response field: its id, display metadata, recipient link and labels.
 */
package uz.gallenex.legacy.payment.model

import com.google.gson.annotations.SerializedName


/**
 * Every property except id and labels is typed as nullable, so callers must handle missing values.
 */
data class BmResponseField(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("visibility")
    val visibility: String?,
    @SerializedName("ord")
    val ord: Int?,
    @SerializedName("recipientId")
    val recipientId: Long?,
    @SerializedName("requestType")
    val requestType: String?,
    @SerializedName("labels")
    val labels: Names
)
