/*
 * Gson model of one country phone entry: a numeric prefix, country code, regex, flag link, name
 * and mask, each read from its same-named JSON key.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class CountryCodesResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("phonePrefix")
    val phonePrefix: Int,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("regEx")
    val regEx: String,
    @SerializedName("flagLink")
    val flagLink: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("mask")
    val mask: String
)
