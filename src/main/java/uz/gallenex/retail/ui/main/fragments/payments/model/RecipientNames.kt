/*
 * Carries three nullable strings under the JSON keys en, uz and ru.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import com.google.gson.annotations.SerializedName


data class RecipientNames(
    @SerializedName("en") val en: String?,
    @SerializedName("uz") val uz: String?,
    @SerializedName("ru") val ru: String?
)
