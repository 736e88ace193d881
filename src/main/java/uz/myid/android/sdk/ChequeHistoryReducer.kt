/*
 * Applies history messages to an immutable state and returns a changed copy for each message. Only
 * the SEND history type updates page, item and loading fields; RECEIVE messages return an
 * unchanged copy.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.history.model.HistoryType
import uz.gallenex.feature.hermes.history.model.LoadingState

class ChequeHistoryReducer : Reducer<HermesHistoryState, HistoryMessage> {

    override fun HermesHistoryState.reduce(msg: HistoryMessage): HermesHistoryState {
        return when (msg) {
            is HistoryMessage.RequestingChanged -> copy(
                isRequesting = msg.isRequesting
            )
            is HistoryMessage.ChequeModelChanged -> copy(
                chequeModel = msg.model
            )
            is HistoryMessage.SharingUriChanged -> copy(
                sharingChequeUri = msg.uri
            )
            is HistoryMessage.ErrorModelChanged -> copy(
                errorBottomSheetModel = msg.model
            )
            // Flips isExpanded on the current cheque. With no cheque, the model stays null.
            HistoryMessage.ToggleExpanded -> copy(
                chequeModel = chequeModel?.copy(
                    isExpanded = !chequeModel.isExpanded
                )
            )
            is HistoryMessage.LoadingStarted -> {
                when(msg.historyType) {
                    // Marks the send list as loading while keeping the current page and items
                    // until a page arrives.
                    HistoryType.SEND -> copy(
                        sendLoadingState = LoadingState.Loading()
                    )
                    HistoryType.RECEIVE -> {
                        copy()
                    }
                }
            }
            is HistoryMessage.PageLoaded -> {
                when(msg.historyType) {
                    // Replaces sendItems with the message's list rather than appending to it. The
                    // state is Empty only for page 0 with no items and no next page; page 0 with
                    // items, or page 3 with none, gives Succeeded.
                    HistoryType.SEND -> copy(
                        sendItems = msg.items,
                        sendPage = msg.page,
                        hasMoreSend = msg.hasNextPage,
                        sendLoadingState = if (msg.page == 0 && msg.items.isEmpty() && !msg.hasNextPage) LoadingState.Empty() else LoadingState.Succeeded()
                    )
                    HistoryType.RECEIVE -> {
                        copy()
                    }
                }
            }
            is HistoryMessage.LoadFailed -> {
                when(msg.historyType) {
                    // Sets hasMoreSend to true after a failure, so the send list is still marked
                    // as having pages to load.
                    HistoryType.SEND -> copy(
                        sendLoadingState = LoadingState.Failed(), hasMoreSend = true
                    )
                    HistoryType.RECEIVE -> copy()
                }
            }
        }
    }
}
