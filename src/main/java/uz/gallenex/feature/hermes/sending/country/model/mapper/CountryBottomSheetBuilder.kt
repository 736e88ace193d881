/*
 * Wraps a list of country models, as given and in order, into the country list bottom sheet model.
 */
package uz.gallenex.feature.hermes.sending.country.model.mapper

import uz.gallenex.feature.hermes.sending.country.model.CountryListBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.CountryModel

fun buildCountryBottomSheetModel(list: List<CountryModel>): CountryListBottomSheetModel {
    return CountryListBottomSheetModel(list)
}
