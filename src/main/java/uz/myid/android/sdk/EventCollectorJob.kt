package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class EventCollectorJob(
  private val flow: Flow<TransactionsEvent>,
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val fragment: InternationalTransactionsFragment
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Collection runs only while the owner's lifecycle is at least the given state, and it is
    // cancelled below it, so events sent while the view is stopped are not handled until
    // collection restarts.
    flow.flowWithLifecycle(owner.lifecycle, state)
      .collect(FlowCollectorAdapter({ action: TransactionsEvent ->
        when (action) {
          TransactionsEvent.Refresh -> fragment.navigator.refresh()
          // Empty and Skip only evaluate the navigator and call nothing, so these events have no
          // effect.
          TransactionsEvent.Empty -> fragment.navigator
          TransactionsEvent.Error -> fragment.navigator.showError()
          TransactionsEvent.Done -> fragment.navigator.finishFlow()
          TransactionsEvent.Cancel -> fragment.navigator.cancel()
          TransactionsEvent.Retry -> fragment.navigator.retry()
          TransactionsEvent.Skip -> fragment.navigator
          TransactionsEvent.Open -> fragment.navigator.open()
          TransactionsEvent.Share -> {
            // The application context is passed instead of the fragment, and requireActivity
            // throws if the fragment is not attached when Share arrives.
            fragment.navigator.share(fragment.requireActivity().applicationContext)
          }
          is TransactionsEvent.Copy -> fragment.navigator.copy()
          is TransactionsEvent.Details -> fragment.navigator.showDetails(action.reference, action.title, action.description)
          is TransactionsEvent.Close -> fragment.navigator.close()
          TransactionsEvent.Help -> fragment.navigator.help()
          TransactionsEvent.Info -> fragment.navigator.info()
          TransactionsEvent.Save -> fragment.navigator.save()
          TransactionsEvent.Send -> fragment.navigator.send()
          TransactionsEvent.Delete -> fragment.navigator.delete()
          TransactionsEvent.Clear -> fragment.navigator.clear()
          TransactionsEvent.Reset -> fragment.navigator.reset()
          TransactionsEvent.Exit -> fragment.navigator.exit()
        }
      }, CollectorConfig))
  }
}
