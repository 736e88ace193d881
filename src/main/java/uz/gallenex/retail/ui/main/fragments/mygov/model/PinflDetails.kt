/*
 * Gson model of a pinfl with a full name and birth date, both nullable, while pinfl is declared
 * non-null.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import com.google.gson.annotations.SerializedName


data class PinflDetails(
    @SerializedName("pinfl")
    val pinfl: String,
    @SerializedName("fullName")
    val fullName: String?,
    @SerializedName("birthDate")
    val birthDate: String?,
)
