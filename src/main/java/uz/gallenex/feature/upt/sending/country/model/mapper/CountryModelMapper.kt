/*
 * Converts a domain country response into the screen-level CountryModel, copying id, name and code
 * field for field.
 */
package uz.gallenex.feature.upt.sending.country.model.mapper

import uz.gallenex.feature.upt.domain.model.CountryResponseModel
import uz.gallenex.feature.upt.sending.country.model.CountryModel

fun CountryResponseModel.toCountryModel(): CountryModel {
    return CountryModel(
        id = id,
        name = name,
        code = code,
    )
}
