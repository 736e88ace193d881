/*
 * Turns screen events and actions into coroutine work on viewModelScope for a payment history with
 * a sent tab and a received tab. handleIntent reads the current state to decide whether a request
 * may start, then calls the fetch and share helpers or emits effects and history events.
 * handleAction reloads both directions on Submit.
 */
package uz.myid.android.sdk

import android.content.Context
import uz.gallenex.feature.asia.pay.history.impl.ui.model.LoadingState

class SendMoneyViewModel(
    private val context: Context,
    private val apiService: AsiaPayApi,
    private val mapper: LanguageHolder,
) : BaseViewModel3<
        ChequeEvent,
        AsiaPayHistoryState,
        SendMoneyAction,
        SendMoneyEffect
        >() {

    private var query: String = ""

    private var lastQuery: String = ""

    override fun handleIntent(intent: ChequeEvent) {
        val scope = viewModelScope

        when (intent) {
            is ChequeEvent.BackTo -> emitEffect(SendMoneyEffect.Back)
            is ChequeEvent.LoadMore -> {
                val state = state.value as AsiaPayHistoryState
                // Tab 0 pages sent payments; any other tab index pages received payments.
                if (state.selectedTab == 0) {
                    // Skips the request when no page remains or one is already loading, so
                    // repeated LoadMore events do not start parallel fetches of the same page.
                    if (!state.hasMoreSend || state.sendLoadingState is LoadingState.Loading) return
                    // Passes the current page and the items already held for this direction.
                    scope.fetchPaymentsList(
                        state.sendPage,
                        MessageDirection.SEND,
                        state.sendItems
                    )
                } else {
                    if (!state.hasMoreReceive || state.receiveLoadingState is LoadingState.Loading) return
                    scope.fetchPaymentsList(
                        state.receivePage,
                        MessageDirection.RECEIVE,
                        state.receiveItems
                    )
                }
            }

            is ChequeEvent.ChequeItemSelected -> {
                // Ignores selection while isRequesting is set, so a second cheque fetch cannot
                // start over the first.
                if ((state.value as AsiaPayHistoryState).isRequesting) return
                val entityId = intent.item.entityId
                scope.fetchPaymentCheque(entityId)
            }

            is ChequeEvent.Refresh -> {
                // Reloads both directions with page -1 and an empty list, the same calls that
                // Submit makes.
                scope.fetchPaymentsList(
                    page = -1, direction = MessageDirection.SEND, items = emptyList()
                )
                scope.fetchPaymentsList(
                    page = -1, direction = MessageDirection.RECEIVE, items = emptyList()
                )
            }

            is ChequeEvent.CloseChequeSheet -> emitHistoryEvent(HistoryEvent.Close)
            is ChequeEvent.ShareCheque -> scope.shareCheque(intent.bitmap)
            is ChequeEvent.ChequeIndexSelected -> emitHistoryEvent(
                HistoryEvent.IndexSelected(
                    intent.index
                )
            )
        }
    }

    override fun handleAction(action: SendMoneyAction) {
        when (action) {
            SendMoneyAction.Submit -> {
                val scope = viewModelScope

                scope.fetchPaymentsList(
                    page = -1, direction = MessageDirection.SEND, items = emptyList()
                )
                scope.fetchPaymentsList(
                    page = -1, direction = MessageDirection.RECEIVE, items = emptyList()
                )
            }
        }
    }
}
