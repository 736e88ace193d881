/*
 * Wraps sending type models, as given and in order, into the sending type list bottom sheet model.
 */
package uz.gallenex.feature.hermes.sending.country.model.mapper

import uz.gallenex.feature.hermes.sending.country.model.SendingTypeListBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeModel

fun buildSendingTypeBottomSheetModel(list: List<SendingTypeModel>): SendingTypeListBottomSheetModel {
    return SendingTypeListBottomSheetModel(list)
}
