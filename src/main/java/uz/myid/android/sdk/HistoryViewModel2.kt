/*
 * Handles the payment-history screen, turning commands and user intents into coroutines,
 * navigation or one-off messages. List loading goes through UptHistoryFetchCoroutine, which takes
 * the history type, a page and the list so far. A page of -1 with an empty list starts from
 * scratch; the state's current page and list continue paging. The current type, page, list and
 * loading state are read from UptHistoryState, the view model's internal state.
 */
package uz.myid.android.sdk

import android.content.Context
import uz.gallenex.feature.upt.history.model.HistoryModel
import uz.gallenex.feature.upt.history.model.HistoryType
import uz.gallenex.feature.upt.history.model.LoadingState

class HistoryViewModel2(
    val applicationContext: Context,
    val repository: LazyProvider<TransactionApi>,
    val languageManager: LanguageManager
) : BaseViewModel2() {

    var searchText = ""

    /**
     * Only FetchCommand.FetchItems has an effect, and any other action type fails the cast.
     */
    override fun onAction(action: Any?) {
        val paymentsCommand: FetchCommand = action as FetchCommand
        if (paymentsCommand == FetchCommand.FetchItems) {
            val currentHistoryType: HistoryType? =
                (getInternalState2() as UptHistoryState).currentHistoryType
            // Passing page -1 and an empty list reloads the current history type from the start.
            CoroutineLauncher.launch(
                viewModelScope,
                block = UptHistoryFetchCoroutine(this, currentHistoryType, -1, emptyList(), null)
            )
        }
    }

    override fun onIntent(intent: Any?) {
        val action1: PaymentsAction2 = intent as PaymentsAction2
        if (action1 is PaymentsAction2.ExitScreen) {
            navigate(HistoryNavigation.Exit)
        } else if (action1 is PaymentsAction2.ShowMessageRes) {
            // The int value is compared with the ordinal of SEND. A match selects SEND, and any
            // other value selects RECEIVE.
            val type: HistoryType = HistoryType.SEND
            val value: HistoryType =
                if (action1.value == type.ordinal) HistoryType.SEND else HistoryType.RECEIVE
            sendMessage(HistoryMessage.SwitchType(value))
        } else if (action1 is PaymentsAction2.ShowPayment) {
            val payment: HistoryModel = action1.model
            CoroutineLauncher.launch(
                viewModelScope,
                block = HistoryDetailCoroutine(this, payment, null)
            )
        } else if (action1 is PaymentsAction2.LoadMorePayments) {
            val currentState: UptHistoryState = (getInternalState2() as UptHistoryState)
            // More is loaded only if the state says another page exists and no load is already
            // running, so repeated scroll events do not start parallel or extra requests.
            if (currentState.hasNextRequestPage && currentState.currentLoadingState !is LoadingState.Loading) {
                // The current page and list are passed on so the coroutine can continue from where
                // the list ends.
                CoroutineLauncher.launch(
                    viewModelScope,
                    block = UptHistoryFetchCoroutine(
                        this, currentState.currentHistoryType,
                        currentState.currentPage,
                        currentState.currentList,
                        null
                    )
                )
            }
        } else if (action1 is PaymentsAction2.RefreshPayments) {
            // Refreshing resets paging in the same way as FetchItems.
            val currentHistoryType1: HistoryType? =
                (getInternalState2() as UptHistoryState).currentHistoryType
            CoroutineLauncher.launch(
                viewModelScope,
                block = UptHistoryFetchCoroutine(this, currentHistoryType1, -1, emptyList(), null)
            )
        } else if (action1 is PaymentsAction2.ShowBitmap) {
            CoroutineLauncher.launch(
                viewModelScope,
                block = BitmapShareCoroutine(action1.bitmap, this, null)
            )
        } else if (action1 is PaymentsAction2.OnCloseCheque) {
            // Both sheet-closing intents only send a message, with no state change or coroutine.
            sendMessage(HistoryMessage.CloseCheque(null))
        } else if (action1 is PaymentsAction2.OnDismissErrorBottomSheet) {
            sendMessage(HistoryMessage.DismissError(null))
        }
    }
}
