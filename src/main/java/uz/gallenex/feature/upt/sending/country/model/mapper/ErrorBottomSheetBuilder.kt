/*
 * Builds the error bottom sheet models, each pairing an ErrorType with the title, description and
 * button texts the sheet shows.
 */
package uz.gallenex.feature.upt.sending.country.model.mapper

import uz.gallenex.feature.upt.sending.country.model.ErrorBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.ErrorType
import uz.anormobile.retail.R
import uz.myid.android.sdk.TextValue

/**
 * The only builder here that sets a description and a secondary button, so the sheet offers both
 * completing identification and cancelling.
 */
fun buildIdentificationErrorModel(): ErrorBottomSheetModel {
    return ErrorBottomSheetModel(
        type = ErrorType.Identification,
        title = TextValue(R.string.asia_pay_need_identification_error_title),
        primaryBtnText = TextValue(R.string.asia_pay_complete_identification),
        description = TextValue(R.string.asia_pay_need_identification_error_subtitle),
        secondaryBtnText = TextValue(R.string.common_cancel),
    )
}

/**
 * A null description becomes an empty title, so the sheet still builds and shows only its primary
 * button text.
 */
fun buildDefaultErrorModel(description: String?): ErrorBottomSheetModel {
    return ErrorBottomSheetModel(
        type = ErrorType.ServerErrorDefault,
        title = TextValue(description.orEmpty()),
        primaryBtnText = TextValue(R.string.astrasend_well),
    )
}

/**
 * Its type is Identification, the same as the identification error above, so code that branches on
 * type alone cannot tell these two apart.
 */
fun buildBlockedUserErrorModel(): ErrorBottomSheetModel {
    return ErrorBottomSheetModel(
        type = ErrorType.Identification,
        title = TextValue(R.string.hermes_blocked_user),
        primaryBtnText = TextValue(R.string.common_close),
    )
}

/**
 * Callers may pass another ErrorType to reuse this close-button layout; a null description gives
 * an empty title.
 */
fun buildServerErrorModel(description: String?, type: ErrorType = ErrorType.ServerError): ErrorBottomSheetModel {
    return ErrorBottomSheetModel(
        type = type,
        title = TextValue(description.orEmpty()),
        primaryBtnText = TextValue(R.string.common_close),
    )
}
