package uz.myid.android.sdk

import uz.gallenex.feature.hermes.history.model.HistoryModel

/**
 * User actions the payments screen can send: cheque sharing, sheet dismissals, transfer details,
 * paging and exit.
 */
sealed interface PaymentsScreenAction {
    data class ShareCheque(val bitmap: ViewBoundsSource) : PaymentsScreenAction
    data object OnCloseChequeBottomSheet : PaymentsScreenAction
    data object OnDismissErrorBottomSheet : PaymentsScreenAction
    data object OnTransferDetailExpand : PaymentsScreenAction
    /**
     * A plain class, so two TransferDetail actions are equal only if they are the same instance.
     */
    class TransferDetail(val model: HistoryModel) : PaymentsScreenAction
    data object LoadMorePayments : PaymentsScreenAction
    data object RefreshPayments : PaymentsScreenAction
    data object ExitScreen : PaymentsScreenAction
}
