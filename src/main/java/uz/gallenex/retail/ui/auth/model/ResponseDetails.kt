package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


/**
 * Holds one text per language key (en, ru, uz), and all three are non-null.
 */
data class ResponseDetails(
    @SerializedName("en") val en: String,
    @SerializedName("ru") val ru: String,
    @SerializedName("uz") val uz: String,
)
