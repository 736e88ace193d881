/*
 * Pairs a recipient name with its data, and both are non-null and required at construction.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class CardReciepent(
    @SerializedName("name") val name: String,
    @SerializedName("data") val data: CardReciepentData,
)
