/*
 * Gson maps the JSON key fio onto one non-null string property.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class CardReciepentData(
    @SerializedName("fio")
    val fio: String
)
