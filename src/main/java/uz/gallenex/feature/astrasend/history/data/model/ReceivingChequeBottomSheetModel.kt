package uz.gallenex.feature.astrasend.history.data.model

/**
 * Written (no file holds it): the cheque of a received AstraSend transfer, with the fields that
 * AstraSend's history executor copies into it from a received item's [HistoryModel].
 */
class ReceivingChequeBottomSheetModel(
    val sender: HistoryModel.HistorySender,
    val receiver: HistoryModel.HistoryReceiver,
    val status: TransferStatus,
    val date: String,
    val transactionId: String,
    val mtcn: String,
    val type: HistoryType,
)
