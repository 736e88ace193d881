/*
 * Holds the countries for a bottom sheet, which is visible and skips the half-expanded state by
 * default.
 */
package uz.gallenex.feature.upt.sending.country.model

import uz.myid.android.sdk.BottomSheetConfig

data class CountryListBottomSheetModel(
    val list: List<CountryModel>,
    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true
) : BottomSheetConfig() {
    /**
     * Built from list in the body, so equals and hashCode ignore it, and copy rebuilds it.
     */
    val items = CountryList(list)
}
