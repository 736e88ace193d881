/*
 * Describes one field of a response, keyed by id and linked to a recipient through recipientId.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import com.google.gson.annotations.SerializedName


/**
 * Every property except id is nullable, and labels reuses RecipientNames for its en, uz and ru
 * text.
 */
data class ResponseField(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("visibility") val visibility: String?,
    @SerializedName("ord") val ord: Int?,
    @SerializedName("recipientId") val recipientId: Long?,
    @SerializedName("requestType") val requestType: String?,
    @SerializedName("labels") val labels: RecipientNames?
)
