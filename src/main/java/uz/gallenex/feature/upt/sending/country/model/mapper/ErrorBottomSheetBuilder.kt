package uz.gallenex.feature.upt.sending.country.model.mapper

import uz.gallenex.feature.upt.sending.country.model.ErrorBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.ErrorType
import uz.anormobile.retail.R

/**
 * Unlike the other builders, this one also sets a description and a cancel button, all from string
 * resources.
 */
fun buildIdentificationErrorModel(): ErrorBottomSheetModel {
    return ErrorBottomSheetModel(
        errorType = ErrorType.Identification,
        title = R.string.asia_pay_need_identification_error_title,
        button = R.string.asia_pay_complete_identification,
        description = R.string.asia_pay_need_identification_error_subtitle,
        cancel = R.string.common_cancel,
    )
}

/**
 * A null description gives an empty title; the error type is ServerErrorDefault, unlike
 * buildServerErrorModel.
 */
fun buildDefaultErrorModel(description: String?): ErrorBottomSheetModel {
    return ErrorBottomSheetModel(
        errorType = ErrorType.ServerErrorDefault,
        title = description.orEmpty(),
        button = R.string.astrasend_well,
    )
}

/**
 * This reuses ErrorType.Identification, so handlers keyed on the type treat it like the
 * identification error.
 */
fun buildBlockedUserErrorModel(): ErrorBottomSheetModel {
    return ErrorBottomSheetModel(
        errorType = ErrorType.Identification,
        title = R.string.hermes_blocked_user,
        button = R.string.common_close,
    )
}

/**
 * The type defaults to ServerError, and a null description becomes an empty title.
 */
fun buildServerErrorModel(description: String?, type: ErrorType = ErrorType.ServerError): ErrorBottomSheetModel {
    return ErrorBottomSheetModel(
        errorType = type,
        title = description.orEmpty(),
        button = R.string.common_close,
    )
}
