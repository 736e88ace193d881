/*
 * Pairs a Boolean status with an optional process-request bottom sheet model.
 */
package uz.gallenex.feature.credit.approved.form.data.model

import uz.gallenex.feature.credit.approved.form.ui.model.ProcessRequestBottomSheetModel

data class CheckCreditApprovedTimeModel(
    val status: Boolean,
    val bottomSheetModel: ProcessRequestBottomSheetModel?
)
