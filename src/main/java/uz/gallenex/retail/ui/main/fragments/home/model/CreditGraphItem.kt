/*
 * Holds one dated entry with main debt, percent and all amounts, each kept as the raw String that
 * Gson reads from the same-named JSON key.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import com.google.gson.annotations.SerializedName


data class CreditGraphItem(
    @SerializedName("paymentDate")
    val paymentDate: String,
    @SerializedName("mainDebt")
    val mainDebt: String,
    @SerializedName("percent")
    val percent: String,
    @SerializedName("all")
    val all: String
)
