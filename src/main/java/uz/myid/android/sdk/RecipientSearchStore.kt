/*
 * Runs the recipient search screen as an MVI executor. Screen events either write the trimmed
 * query into a shared state flow or publish back and screen-tracking intents. Choice.Accept loads
 * recent and all recipients, while Choice.Decline starts a pipeline that watches that query flow
 * and turns it into Query, Loading and SearchResult effects. The state flow keeps its latest
 * value, so a query set before the pipeline starts is still picked up when it begins collecting.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.gallenex.feature.payments.search.data.model.Recipient

internal class RecipientSearchStore(
        val coroutineDispatchers: CoroutineDispatchers,
        val languageManager: LanguageManager,
        val restService: RecipientNameApi,
        private val recentRecipientDao: RecentRecipientsDao,
)
    :
        MviExecutor<ScreenEvent,
                Choice,
                PaymentsSearchState,
                SearchEffect,
                SearchIntent>() {

    /**
     * Shared between handleIntent, which writes it, and the search pipeline, which reads it. The
     * initial empty value is blank, so the filter drops it and no search runs at start.
     */
    private val searchQuery = MutableStateFlow("")

    // Loads the recent recipients, indexes them by id and emits them together with the full recipient list.
    private suspend fun loadRecipientsMap() {

        val recentRawTxList = recentRecipientDao.getAll()

        val recentRecipients: List<Recipient> = withContext(coroutineDispatchers.io) {
            RecentRecipientsMapping(recentRawTxList).recipients
        }

        // If two recent recipients share an id, associateBy keeps the later one.
        val recentRecipientsMap = recentRecipients.associateBy { recipient -> recipient.id }

        // The recent list is handed to loadAllRecipients, so the full list is built only after the
        // recent ones are mapped.
        val allRecipients = withContext(coroutineDispatchers.io) {
            loadAllRecipients(
                    recentRecipients = recentRecipients,
                    languageManager = languageManager
            )
        }
        dispatch(
                SearchEffect.Loaded(
                        recipients = allRecipients,
                        recentRecipientMap = recentRecipientsMap,
                )
        )
    }

    override fun handleAction(action: Choice, getState: StateGetter<PaymentsSearchState>) {

       when {
           action == Choice.Accept -> {
               scope.launch {
                   loadRecipientsMap()
               }
           }
           action == Choice.Decline -> {

               // The query is echoed for every non-blank value, but Loading fires only when the
               // value differs from the previous one. The search then waits out a 300 ms pause,
               // and flatMapLatest cancels a search still running when a newer query arrives, so
               // only the latest query's results are dispatched.
               searchQuery
                       .filter { query -> query.isNotBlank() }
                       .onEach { query -> dispatch(SearchEffect.Query(query)) }
                       .distinctUntilChanged()
                       .onEach { dispatch(SearchEffect.Loading) }
                       .debounce(300)
                       .flatMapLatest { query ->
                           RecipientMappingFlow(flow { SearchRecipientsByNameContinuation(this@RecipientSearchStore, query).invoke(this) })
                       }
                       .onEach { recipients -> dispatch(SearchEffect.SearchResult(recipients)) }
                       .launchIn(scope)
           }
       }
    }

    override fun handleIntent(intent: ScreenEvent, getState: StateGetter<PaymentsSearchState>) {
        when (intent) {

            is ScreenEvent.SearchQueryChanged -> {
                // Trimming first means a query of only spaces becomes blank: it is still echoed to
                // the state but never triggers a search.
                val query = intent.searchQuery.trim()

                dispatch(SearchEffect.Query(query))

                searchQuery.value = query
            }

            is ScreenEvent.Dismiss -> {
                // The back intent goes out before the Dismissed effect updates the state.
                publish(SearchIntent.BackIntent)

                dispatch(SearchEffect.Dismissed)
            }

            ScreenEvent.TrackScreenView -> publish(SearchIntent.TrackScreenView)

            else -> {}
        }
    }
}
