/*
 * Wraps a list of receipt methods, unchanged and in order, into the model for the receipt method
 * selection bottom sheet.
 */
package uz.gallenex.feature.upt.sending.country.model.mapper

import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodListBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodModel

fun buildReceiptMethodBottomSheetModel(list: List<ReceiptMethodModel>): ReceiptMethodListBottomSheetModel {
    return ReceiptMethodListBottomSheetModel(
        list = list,
    )
}
