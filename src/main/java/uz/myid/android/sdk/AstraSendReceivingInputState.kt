/*
 * Holds the immutable screen state for entering a transfer control number and choosing a country,
 * covering the agreement and marketing toggles, the country list, which bottom sheet is showing,
 * and request and loading flags.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.receiving.input.model.AboutTransferBottomSheetModel
import uz.gallenex.feature.astrasend.receiving.input.model.CountryListBottomSheetModel
import uz.gallenex.feature.astrasend.receiving.input.model.CountryModel
import uz.gallenex.feature.astrasend.receiving.input.model.error.ErrorBottomSheetModel

data class AstraSendReceivingInputState(
    val controlNumber: String = "",
    val countryModel: CountryModel? = null,
    val agreementToggle: Boolean = false,
    val agreementLink: String? = null,
    val marketingToggle: Boolean = false,
    val countryList: List<CountryModel> = emptyList(),
    val countryListBottomSheetModel: CountryListBottomSheetModel? = null,
    val aboutTransferBottomSheetModel: AboutTransferBottomSheetModel? = null,
    val errorBottomSheetModel: ErrorBottomSheetModel? = null,
    val isRequesting: Boolean = false,
    val isLoading: Boolean = false,
) {
    /**
     * Falls back to an empty string when no country is selected, so text bindings never receive
     * null.
     */
    val countryName
        get() = countryModel?.name ?: ""
}
