/*
 * Builds the blocked-user error sheet: Identification type, a close action, and subtitle and
 * cancel text left at their defaults.
 */
package uz.gallenex.feature.hermes.sending.country.model.mapper

import uz.gallenex.feature.hermes.sending.country.model.ErrorBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.ErrorType
import uz.anormobile.retail.R

fun buildUserIsBlockedError(): ErrorBottomSheetModel {
    return ErrorBottomSheetModel(
        type = ErrorType.Identification,
        title = R.string.hermes_blocked_user,
        actionTextId = R.string.common_close
    )
}
