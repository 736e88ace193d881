/*
 * Holds the list of regions for a region picker together with a fixed header text, which provide()
 * returns; equality, hashing and toString cover both the list and the header.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableRegion
import uz.anormobile.retail.R

class RegionSelectorModel(
    val locations: List<ParcelableRegion>,
) : ArgsProvider<ParcelableRegion> {
    override fun provide() = headerText
    override val headerText : UiText = UiText(R.string.installment_delivery_detail_region)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RegionSelectorModel) {
            return false
        }
        if (locations != other.locations) {
            return false
        }
        if (headerText != other.headerText) {
            return false
        }
        return true
    }

    /**
     * Standard 31-multiplier combination, matching equals, which compares the same two fields.
     */
    override fun hashCode(): Int = locations.hashCode() * 31 + headerText.hashCode()

    override fun toString(): String = "RegionSelectorModel(locations=$locations, headerText=$headerText)"
}
