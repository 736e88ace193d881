/*
 * Describes one selectable value read from JSON, with its titles and descriptions.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import com.google.gson.annotations.SerializedName


/**
 * Only value and ord are non-null, while amount and filterBy may be absent.
 */
data class RecipientValues(
    @SerializedName("value") val value: String,
    @SerializedName("amount") val amount: Long?,
    @SerializedName("filterBy") val filterBy: String?,
    @SerializedName("ord") val ord: Int,
    @SerializedName("titles") val titles: RecipientNames,
    @SerializedName("descriptions") val descriptions: RecipientNames
)
