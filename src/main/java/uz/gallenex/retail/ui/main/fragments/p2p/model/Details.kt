/*
 * One text in three language variants, read by Gson from the keys uz, ru and en.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


data class Details(
    @SerializedName("uz") val uz: String,
    @SerializedName("ru") val ru: String,
    @SerializedName("en") val en: String
)
