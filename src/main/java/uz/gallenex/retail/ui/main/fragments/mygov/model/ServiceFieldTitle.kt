/*
 * Holds one text in English, Russian and Uzbek under the keys en, ru and uz; none of the three is
 * nullable.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.SerializedName

data class ServiceFieldTitle(
    @SerializedName("en") val en: String,
    @SerializedName("ru") val ru: String,
    @SerializedName("uz") val uz: String,
)
