/*
 * Builds an error sheet titled with the given message text and a close action; the type is
 * ServerError unless the caller passes another.
 */
package uz.gallenex.feature.hermes.sending.country.model.mapper

import uz.gallenex.feature.hermes.sending.country.model.ErrorBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.ErrorType
import uz.anormobile.retail.R

fun buildErrorModel(message: String, type: ErrorType = ErrorType.ServerError): ErrorBottomSheetModel {
    return ErrorBottomSheetModel(
        type = type,
        title = message,
        actionTextId = R.string.common_close
    )
}
