/*
 * Pairs a required pan string with an optional integer ccy that defaults to null.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class Pan(
    @SerializedName("ccy")
    val ccy: Int? = null,
    @SerializedName("pan")
    val pan: String
)
