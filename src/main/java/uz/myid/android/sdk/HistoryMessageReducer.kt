/*
 * Computes the next history screen state from each ReceivingChequeAction by returning an updated
 * copy of the given state. Send and receive histories keep separate count, items, loading-state
 * and has-more fields. Actions that carry a history type update only the fields for that side and
 * leave the other side as it was. The remaining actions set a single shared field, or for Empty
 * return the state unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.history.data.model.HistoryType
import uz.gallenex.feature.astrasend.history.data.model.LoadingState

class HistoryMessageReducer : Reducer<HistoryState, ReceivingChequeAction> {
    override fun reduce(state: HistoryState, msg: ReceivingChequeAction): HistoryState {
        return when (msg) {
            is ReceivingChequeAction.ChequeList -> {
                when (msg.historyType) {
                    HistoryType.SEND -> {
                        // The items field is overwritten with the message's list, so any merging
                        // with earlier pages must already be done in msg.items before it reaches
                        // the reducer.
                        val loadingState = msg.toLoadingState()
                        state.copy(
                            sendCount = msg.count,
                            sendItems = msg.items,
                            sendLoadingState = loadingState,
                            sendHasMore = msg.hasMore,
                        )
                    }

                    // This mirrors the send branch but writes only the receive fields, so a
                    // receive page never disturbs what the send tab shows.
                    HistoryType.RECEIVE -> {
                        val loadingState = msg.toLoadingState()
                        state.copy(
                            receiveCount = msg.count,
                            receiveItems = msg.items,
                            receiveLoadingState = loadingState,
                            receiveHasMore = msg.hasMore,
                        )
                    }
                }
            }

            // Tab position 0 is the send history, any other is the receive history.
            is ReceivingChequeAction.TabSelected -> state.copy(
                historyType = if (msg.position == 0) HistoryType.SEND else HistoryType.RECEIVE,
            )

            is ReceivingChequeAction.FileSelected ->
                state.copy(
                    uri = msg.uri,
                )

            is ReceivingChequeAction.HistoryFilter -> {
                // A filter action sets that side's loading state to Failed and its hasMore flag to
                // true, while the side's count and items stay as they were.
                when (msg.historyType) {
                    HistoryType.SEND -> state.copy(
                        sendLoadingState = LoadingState.Failed(),
                        sendHasMore = true,
                    )

                    HistoryType.RECEIVE -> state.copy(
                        receiveLoadingState = LoadingState.Failed(),
                        receiveHasMore = true,
                    )
                }
            }

            is ReceivingChequeAction.HistoryTypeChanged -> {
                // Only the chosen side's loading state changes to Loading here. Its count and
                // items stay in place until a ChequeList action for that type replaces them.
                when (msg.historyType) {
                    HistoryType.SEND -> state.copy(
                        sendLoadingState = LoadingState.Loading(),
                    )

                    HistoryType.RECEIVE -> state.copy(
                        receiveLoadingState = LoadingState.Loading(),
                    )
                }
            }

            is ReceivingChequeAction.PositionSelected ->
                state.copy(
                    selected = msg.index,
                )

            is ReceivingChequeAction.ReceivingCheque -> state.copy(
                cheque = msg.cheque,
            )

            // Empty carries no data, so the state stays as it is.
            is ReceivingChequeAction.Empty -> state
        }
    }
}
