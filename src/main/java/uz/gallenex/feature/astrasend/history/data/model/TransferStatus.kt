package uz.gallenex.feature.astrasend.history.data.model

/**
 * Written (no file holds it): an AstraSend history item's status, the three that the history's
 * cheque (`ReceivingChequeComposables`) maps each to its icon and colours.
 */
enum class TransferStatus {
    SUCCESS,
    PROGRESS,
    CANCELLED,
}
