/*
 * Builds the sheet asking the user to complete identification, with a subtitle, a main action and
 * a cancel action, unlike the blocked-user sheet that shares its type.
 */
package uz.gallenex.feature.hermes.sending.country.model.mapper

import uz.gallenex.feature.hermes.sending.country.model.ErrorBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.ErrorType
import uz.anormobile.retail.R

fun buildIdentificationErrorModel(): ErrorBottomSheetModel {
    return ErrorBottomSheetModel(
        type = ErrorType.Identification,
        title = R.string.asia_pay_need_identification_error_title,
        actionTextId = R.string.asia_pay_complete_identification,
        subTitle = R.string.asia_pay_need_identification_error_subtitle,
        closeTextId = R.string.common_cancel
    )
}
