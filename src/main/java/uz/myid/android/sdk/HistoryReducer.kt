/*
 * Reducer that builds each new state by copying the given one. Simple messages replace one field.
 * Page messages choose the SEND or RECEIVE group of fields by the message's type, so the two
 * histories load, fail and page independently of each other.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.history.model.HistoryType
import uz.gallenex.feature.upt.history.model.LoadingState

internal class HistoryReducer : Reducer<UptHistoryState, HistoryMessage> {
    override fun reduce(
        state: UptHistoryState, msg: HistoryMessage
    ): UptHistoryState = with(state) {
        // The when is the expression's result, so it must cover every HistoryMessage without a
        // fallback, and any new message type needs a branch here.
        when (msg) {
            is HistoryMessage.LoadingChanged -> copy(isLoading = msg.isLoading)

            is HistoryMessage.HistoryTypeChanged -> copy(currentHistoryType = msg.type)

            is HistoryMessage.ShareChequeUriChanged -> copy(sharingChequeUri = msg.uri)

            is HistoryMessage.PageLoadingStarted -> {
                when (msg.type) {
                    HistoryType.SEND -> copy(loadingStateSend = LoadingState.Loading())
                    HistoryType.RECEIVE -> copy(loadingStateReceive = LoadingState.Loading())
                }
            }

            is HistoryMessage.PageLoadingFailed -> {
                when (msg.type) {
                    // On failure the next-page flag is set to true, which leaves paging open so
                    // that history can request a page again.
                    HistoryType.SEND -> copy(
                        hasNextRequestPageSend = true,
                        loadingStateSend = LoadingState.Failed(),
                    )

                    HistoryType.RECEIVE -> copy(
                        hasNextRequestPageReceive = true,
                        loadingStateReceive = LoadingState.Failed(),
                    )
                }
            }

            is HistoryMessage.PageLoaded -> {
                when (msg.type) {
                    // A loaded page replaces the stored list with msg.items instead of appending
                    // to it. It also takes its loading state and next-page flag from the message.
                    HistoryType.SEND -> copy(
                        loadingStateSend = msg.toLoadingState(),
                        pageSend = msg.page,
                        listSend = msg.items,
                        hasNextRequestPageSend = msg.hasNextPage,
                    )

                    HistoryType.RECEIVE -> copy(
                        loadingStateReceive = msg.toLoadingState(),
                        pageReceive = msg.page,
                        listReceive = msg.items,
                        hasNextRequestPageReceive = msg.hasNextPage,
                    )
                }
            }

            is HistoryMessage.ChequeLoaded -> copy(chequeModel = msg.cheque)
            is HistoryMessage.ErrorShown -> copy(errorBottomSheetModel = msg.error)
        }
    }
}
