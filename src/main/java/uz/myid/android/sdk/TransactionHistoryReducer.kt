/*
 * Builds each next transactions state by copying the previous one and changing only the fields
 * that the message affects. The when is an expression, so it must cover every message type. A
 * loaded card result ends loading and sets cardLoadError to a LoadError on failure, or to null on
 * success.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transactions.main.data.model.quickaction.quickActionListModel

internal object TransactionHistoryReducer : Reducer<TransactionsMainState, TransactionsMessage> {
    override fun reduce(
        prevState: TransactionsMainState,
        msg: TransactionsMessage,
    ): TransactionsMainState = when (msg) {
        // A new number drops the previous lookup's error.
        is TransactionsMainMessage.CardNumberUpdated -> prevState.copy(cardPan = msg.cardNumber, cardLoadError = null)
        // Starting a lookup clears any earlier error, so only the new result sets one.
        TransactionsMainMessage.CardInfoLoading -> prevState.copy(cardLoading = true, cardLoadError = null)
        is TransactionsMainMessage.CardInfoLoaded ->
            prevState.copy(cardLoading = false, cardLoadError = msg.result.exceptionOrNull()?.let(::LoadError))
        is TransactionsMainMessage.InstallmentLoading ->
            prevState.copy(quickActionListModel = quickActionListModel(msg.loading, msg.enabled))
        // Closing the sheet drops only its model and leaves every other field as it was.
        TransactionsMainMessage.BottomSheetClosed -> prevState.copy(latestBottomSheetModel = null)
        is TransactionsMainMessage.QuickActionsUpdated -> prevState.copy(quickActionListModel = msg.actions)
    }
}
