/*
 * Groups a country's name and code with its list of District entries.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

data class Region(
    @SerializedName("countryName")
    val countryName: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("regions")
    val regions: ArrayList<District>
) {
    /**
     * Only countryName is returned, so any text rendering shows just the name, while data-class
     * equality still compares all three properties.
     */
    override fun toString(): String {
        return countryName
    }
}
