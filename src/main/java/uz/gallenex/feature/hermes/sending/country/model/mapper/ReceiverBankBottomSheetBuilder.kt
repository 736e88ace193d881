/*
 * Turns the receiver bank list from a transaction init response into the bank list bottom sheet
 * model, one entry per bank in the same order.
 */
package uz.gallenex.feature.hermes.sending.country.model.mapper

import uz.gallenex.feature.hermes.domain.model.SendingTransactionInitResponseModel
import uz.gallenex.feature.hermes.sending.country.model.ReceiverBankListBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.ReceiverBankModel

fun SendingTransactionInitResponseModel.toReceiverBankSheetModel(): ReceiverBankListBottomSheetModel {
    return ReceiverBankListBottomSheetModel(
        receiverBanks = this.receiverBankList.map {
            // Copies id, bank code, bank name and account number field by field.
            ReceiverBankModel(
                id = it.id,
                bankCode = it.bankCode,
                bankName = it.bankName,
                accountNumber = it.accountNumber
            )
        }
    )
}
