/*
 * Collects transaction effects from a flow and turns each one into a single navigator call on the
 * fragment. It is shaped as a suspend function of a scope so it can be handed to a coroutine
 * launcher; the scope argument itself is not read.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import uz.myid.android.sdk.IntlTransactionsEffect as TransactionsEvent

internal class EventCollectorJob(
  private val flow: Flow<TransactionsEvent>,
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val fragment: InternationalTransactionsFragment
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Collection runs only while the owner's lifecycle is at least the given state. It is
    // cancelled when the lifecycle drops below that state and starts again when it returns, so a
    // cold flow is collected again from its start.
    flow.flowWithLifecycle(owner.lifecycle, state)
      .collect { action: TransactionsEvent ->
        when (action) {
          // The navigator is read from the fragment for each effect, so each call goes to whatever
          // navigator the fragment holds at that moment.
          TransactionsEvent.Refresh -> fragment.navigator.refresh()
          TransactionsEvent.VisaDirectUnavailable -> fragment.navigator.showVisaDirectUnavailable()
          TransactionsEvent.WesternUnionUnavailable -> fragment.navigator.showWesternUnionUnavailable()
          TransactionsEvent.NavigateMoneySend -> fragment.navigator.openMoneySend()
          TransactionsEvent.ClientRequired -> fragment.navigator.openTBank()
          TransactionsEvent.OpenContactTransaction -> fragment.navigator.openContactTransaction()
          TransactionsEvent.NavigateAsiaPaySending -> fragment.navigator.openAsiaPaySending()
          TransactionsEvent.NavigateAsiaPayReceiving -> fragment.navigator.openAsiaPayReceiving()
          TransactionsEvent.NavigateAsiaPayHistory -> fragment.navigator.openAsiaPayHistory()
          TransactionsEvent.NavigateAstraSendSending -> fragment.navigator.openAstraSendSending()
          TransactionsEvent.NavigateAstraSendReceiving -> fragment.navigator.openAstraSendReceiving()
          TransactionsEvent.NavigateAstraSendHistory -> fragment.navigator.openAstraSendHistory()
          TransactionsEvent.NavigateHermesSending -> fragment.navigator.openHermesSending()
          TransactionsEvent.NavigateHermesHistory -> fragment.navigator.openHermesHistory()
          TransactionsEvent.NavigateUptSending -> fragment.navigator.openUptSending()
          TransactionsEvent.NavigateUptReceiving -> fragment.navigator.openUptReceiving()
          TransactionsEvent.NavigateUptHistory -> fragment.navigator.openUptHistory()
          is TransactionsEvent.ShowError -> fragment.navigator.showError(action.message, action.errorText)
          is TransactionsEvent.ShowMissingWallet -> fragment.navigator.showMissingWallet(action.title, action.message)
        }
      }
  }
}
