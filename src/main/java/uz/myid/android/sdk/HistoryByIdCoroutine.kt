/*
 * Loads one transaction by id and shows it as a cheque on the history screen. Loading is switched
 * on before the repository call. In both branches it is switched off only after the cheque or
 * error effect has been emitted. On success the response fields are copied into a
 * ChequeBottomSheetModel, with the status converted and the type always set to SEND. On failure a
 * ServerError sheet shows the exception message, or an empty string when the message is null.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.history.model.ChequeBottomSheetModel
import uz.gallenex.feature.hermes.history.model.ErrorBottomSheetModel
import uz.gallenex.feature.hermes.history.model.ErrorType
import uz.gallenex.feature.hermes.history.model.HistoryModel
import uz.gallenex.feature.hermes.history.model.HistoryType
import uz.anormobile.retail.R

class HistoryByIdCoroutine(
    private val viewModel: HermesHistoryExecutor,
    private val model: HistoryModel,
) {

    suspend fun execute() {
        viewModel.emitEffect(HistoryEffect.Loading(value = true))

        // Only the transaction id comes from the list model; every field shown on the cheque comes
        // from the response.
        viewModel.repository.get().getHistoryById(transactionId = model.transactionId.toString())
            .onSuccess { historyById ->
                viewModel.emitEffect(
                    effect = HistoryEffect.ShowCheque(
                        model = ChequeBottomSheetModel(
                            senderAmount = historyById.senderAmount,
                            senderCurrency = historyById.senderCurrency,
                            senderMaskedPan = historyById.senderMaskedPan,
                            senderCardName = historyById.senderCardName,
                            receiverAmount = historyById.receiverAmount,
                            receiverCurrency = historyById.receiverCurrency,
                            exchange = historyById.exchangeRate,
                            commission = historyById.commissionAmount,
                            status = historyById.status.toTransferStatus(),
                            errorInfo = historyById.errorMessage,
                            id = historyById.transactionId.toString(),
                            type = HistoryType.SEND,
                            previewList = historyById.previewList.map {
                                // Each preview entry becomes one title/value row in the same
                                // order, and an empty preview list gives a cheque with no rows.
                                ChequeBottomSheetModel.TransferInfo(
                                    title = it.caption,
                                    value = it.value,
                                )
                            },
                        ),
                    ),
                )

                viewModel.emitEffect(effect = HistoryEffect.Loading(value = false))
            }
            .onFailure { exception ->
                viewModel.emitEffect(
                    effect = HistoryEffect.ShowError(
                        model = ErrorBottomSheetModel(
                            errorType = ErrorType.ServerError,
                            errorMessage = exception.message.orEmpty(),
                            closeRes = R.string.common_close,
                        ),
                    ),
                )

                // Emitted after the error effect, so the loader is hidden only once the sheet has
                // been requested.
                viewModel.emitEffect(effect = HistoryEffect.Loading(value = false))
            }
    }
}
