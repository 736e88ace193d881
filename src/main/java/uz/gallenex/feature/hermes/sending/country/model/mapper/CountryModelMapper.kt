/*
 * Converts a country response from the domain layer into the UI country model, turning each
 * offered service into one sending type.
 */
package uz.gallenex.feature.hermes.sending.country.model.mapper

import uz.gallenex.feature.hermes.domain.model.CountryResponseModel
import uz.gallenex.feature.hermes.sending.country.model.CountryModel
import uz.gallenex.feature.hermes.sending.country.model.PayType
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeModel

fun CountryResponseModel.toCountryModel(): CountryModel {
    return CountryModel(
        name = this.name,
        sendingTypes = this.services.map { service ->
            SendingTypeModel(
                currency = service.currency,
                id = service.id,
                name = service.name,
                payType = PayType.lookup(service.payType),
                payTypeInputMask = service.payTypeInputMask
            )
        }
    )
}
