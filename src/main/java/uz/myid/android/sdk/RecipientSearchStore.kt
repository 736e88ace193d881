package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.gallenex.feature.payments.search.data.model.Recipient

class RecipientSearchStore(
        private val coroutineDispatchers: CoroutineDispatchers,
        private val languageManager: LanguageManager,
        private val restService: RecipientNameApi,
        private val recentRecipientDao: PaymentRepository2,
)
    :
        MviExecutor<ScreenEvent,
                Choice,
                PaymentsSearchState,
                SearchEffect,
                SearchIntent>() {

    /**
     * Starts empty, which the blank filter in the search pipeline drops, so no search runs until a
     * non-blank query arrives.
     */
    private val searchQuery = MutableStateFlow("")

    // Loads the recent recipients, indexes them by id and emits them together with the full recipient list.
    private suspend fun loadRecipientsMap() {

        val recentRawTxList = recentRecipientDao.getAll()

        // The mapping of raw recent entries runs on the io dispatcher rather than the caller's.
        val recentRecipients: List<Recipient> = withContext(coroutineDispatchers.io) {
            RecentRecipientsMapping(recentRawTxList).recipients
        }

        val recentRecipientsMap = recentRecipients.associateBy { recipient -> recipient.id }

        val allRecipients = withContext(coroutineDispatchers.io) {
            loadAllRecipients(
                    recentRecipients = recentRecipients,
                    paymentApi = restService
            )
        }
        emit(
                SearchEffect.Loaded(
                        recipients = allRecipients,
                        recentRecipientMap = recentRecipientsMap,
                )
        )
    }

    override fun handleAction(action: Choice, getState: StateGetter) {

       when {
           action == Choice.Accept -> {
               // Loading runs in the store scope, so it is cancelled with the store rather than
               // blocking the action handler.
               scope.launch {
                   loadRecipientsMap()
               }
           }
           action == Choice.Decline -> {

               // Query is emitted before distinctUntilChanged, so every non-blank value reaches
               // the UI, but LOADING is only set when the text actually changes.
               searchQuery
                       .filter { query -> query.isNotBlank() }
                       .onEach { query -> emit(SearchEffect.Query(query)) }
                       .distinctUntilChanged()
                       .onEach { setIntent(SearchIntent.LOADING) }
                       .debounce(300)
                       .flatMapLatest { query ->
                           restService.searchByName(query = query)
                       }
                       .onEach { recipients -> emit(SearchEffect.SearchResult(recipients)) }
                       .launchIn(scope)
           }
       }
    }

    override fun handleIntent(intent: ScreenEvent, getState: StateGetter) {
        when (intent) {

            is ScreenEvent.SearchQueryChanged -> {
                // Trimming makes "abc " and "abc" equal, so the distinct check does not rerun the
                // search for whitespace alone.
                val query = intent.searchQuery.trim()

                emit(SearchEffect.Query(query))

                searchQuery.value = query
            }

            is ScreenEvent.Dismiss -> {
                setIntent(SearchIntent.BACK)

                emit(SearchEffect.Dismissed)
            }

            ScreenEvent.TrackScreenView -> setIntent(SearchIntent.TRACK_SCREEN_VIEW)

            else -> {}
        }
    }
}
