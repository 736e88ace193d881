/*
 * Wraps an already-built country list, unchanged and in order, into the model backing the country
 * selection bottom sheet.
 */
package uz.gallenex.feature.upt.sending.country.model.mapper

import uz.gallenex.feature.upt.sending.country.model.CountryListBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.CountryModel

fun buildCountryBottomSheetModel(list: List<CountryModel>): CountryListBottomSheetModel {
    return CountryListBottomSheetModel(
        list = list,
    )
}
