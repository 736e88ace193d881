/*
 * Turns list intents into patches: each Intent reads the current ViewState, builds a
 * TransactionHistoryQuery with FilterQueryMapper and launches the request on scope. Filter and
 * Refresh load a first page through requestTransactionHistory, whose patches carry only the new
 * page's ids, while LoadMore adds a page through refreshWithFilters, which keeps the ids already
 * shown. Retry picks one of the two paths from the query offset. Both request methods emit a
 * loading patch first and then one success, empty or error patch.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.gallenex.feature.monitoring.history.list.data.model.balance.MonthlyBalance
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R

class MonitoringHistoryListRequestExecutor(
    private val listItemMapper: TransactionListMapper,
    private val repository: SettingsSource2,
) : MviExecutor<Intent, Tag, ViewState, Patch, Action>() {

    /**
     * State is read once per intent, before launching, so the coroutine works from that snapshot
     * even if the state changes while the request runs.
     */
    override fun execute(intent: Intent, getState: () -> ViewState) {
        when (intent) {
            is Intent.Filter,
            Intent.Refresh -> {
                val viewState = getState()
                val query = FilterQueryMapper.buildQuery(
                    viewState = viewState,
                    page = 1,
                )
                scope.launch {
                    // isFilterApplied becomes firstPage, which only picks the texts and icon of
                    // the empty state.
                    requestTransactionHistory(query, viewState.isFilterApplied)
                }
            }

            Intent.LoadMore -> {
                val viewState = getState()
                // Without a next page no request is sent, and Patch.Empty carries the current ids,
                // or an empty set when there are none.
                if (viewState.hasNext) {
                    val query = FilterQueryMapper.buildQuery(
                        viewState,
                        page = null,
                    )
                    scope.launch {
                        refreshWithFilters(viewState.ids, query)
                    }
                } else {
                    emit(Patch.Empty(viewState.ids ?: emptySet()))
                }
            }

            Intent.Retry -> {
                val viewState = getState()
                val query = FilterQueryMapper.buildQuery(
                    viewState = viewState,
                    page = viewState.nextPage,
                )
                // An offset above 1 means a later page failed, so the retry adds to the current
                // ids through refreshWithFilters; otherwise the list is requested again with
                // firstPage false, so an empty result gets the general empty state.
                if (query.offset > 1) {
                    scope.launch {
                        refreshWithFilters(viewState.ids, query)
                    }
                } else {
                    scope.launch {
                        requestTransactionHistory(query, false)
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Adds one page to the ids already shown. While loading, the EmptyItemId placeholder is added
     * to the previous ids, e.g. {a, b} becomes {a, b, EmptyItemId} and null becomes {EmptyItemId}.
     * Every outcome strips the placeholder again, and the error patch carries the previous ids
     * with the retry texts.
     */
    suspend fun refreshWithFilters(
        filters: Set<ListItemId>?,
        request: TransactionHistoryQuery,
    ) {
        val targetIds = filters?.plus(BankListItemIdProvider.EmptyItemId)
            ?: setOf(BankListItemIdProvider.EmptyItemId)
        emit(Patch.Loading(targetIds))
        repository(request).fold(
            onSuccess = { historyResponse ->
                val targetIds1 = filters?.toMutableSet()
                targetIds1?.remove(BankListItemIdProvider.EmptyItemId)
                listItemMapper.toItems(historyResponse).let { items ->
                    emit(
                        when {
                            // An empty page emits Empty with the previous ids only, so nothing new
                            // is added.
                            items.isEmpty() -> Patch.Empty(targetIds1.orEmpty())

                            else -> {
                                // The new ids are the previous ids minus the placeholder, followed
                                // by the page's items, with duplicates collapsed. A null hasNext
                                // counts as false, and nextPage is the request offset plus one,
                                // e.g. offset 2 gives 3.
                                Patch.Loaded(
                                    ids = (targetIds1?.plus(items) ?: items)
                                        .toTypedArray()
                                        .toSet(),
                                    isCompleted = historyResponse.hasNext ?: false,
                                    balance = historyResponse.monthlyBalance,
                                    balanceSum = historyResponse.totalBalance,
                                    nextPage = request.offset + 1,
                                )
                            }
                        },
                    )
                }
            },
            onFailure = {
                val targetIds1 = filters?.toMutableSet()
                targetIds1?.remove(BankListItemIdProvider.EmptyItemId)
                val error = DataState.Failure(
                    Text.Res(R.string.monitoring_history_filter_retry_state_message),
                    R.drawable.ic_wifi_off,
                    Text.PlainFactory.create(""),
                    title = Text.Res(R.string.monitoring_history_filter_failed_state_message)
                )
                emit(Patch.Error(targetIds1.orEmpty(), error))
            }
        )
    }

    /**
     * Loads a list from scratch: it sets the mapper's resetPending flag, then emits a LoadingState
     * whose only id is the placeholder.
     */
    suspend fun requestTransactionHistory(
        request: TransactionHistoryQuery,
        firstPage: Boolean,
    ) {
        listItemMapper.resetPending.set(true)
        emit(Patch.LoadingState(loadingIds = setOf(BankListItemIdProvider.EmptyItemId)))
        // Success with items emits ids made of that page's items only. Failure emits ErrorState
        // carrying the throwable and the retry texts.
        repository(request).fold(
            onSuccess = { historyResponse ->
                listItemMapper.toItems(historyResponse)
                    .let { items ->
                        emit(
                            when {
                                // An empty result sets the balance to 0 UZS and clears the ids.
                                // firstPage true chooses the after-filter texts with the filter
                                // icon, and false the general texts with the magnify icon.
                                items.isEmpty() -> Patch.EmptyState(
                                    balance = MonthlyBalance("UZS", 0),
                                    dataState = if (firstPage)
                                        DataState.Empty(
                                            Text.Res(R.string.monitoring_history_list_empty_state_after_filter_button_title),
                                            R.drawable.ic_filter_new,
                                            Text.Res(R.string.monitoring_history_list_empty_state_after_filter_message),
                                            Text.Res(R.string.monitoring_history_list_empty_state_after_filter_title)
                                        )
                                    else
                                        DataState.Empty(
                                            Text.Res(R.string.monitoring_history_list_empty_state_button_title),
                                            R.drawable.ic_magnify,
                                            Text.Res(R.string.monitoring_history_list_empty_state_message),
                                            Text.Res(R.string.monitoring_history_list_empty_state_title)
                                        ),
                                    emptySet(),
                                )

                                else -> Patch.LoadedState(
                                    totalBalance = historyResponse.totalBalance,
                                    isCompleted = historyResponse.hasNext ?: false,
                                    monthlyUZSBalance = historyResponse.monthlyBalance,
                                    ids = items.toSet(),
                                    nextPage = request.offset + 1,
                                )
                            }
                        )
                    }
            },
            onFailure = {
                emit(
                    Patch.ErrorState(
                        dataState = DataState.Error(
                            Text.Res(R.string.monitoring_history_filter_retry_state_message),
                            R.drawable.ic_wifi_off,
                            Text.PlainFactory.create(""),
                            title = Text.Res(R.string.monitoring_history_filter_failed_state_message)
                        ),
                        t = it
                    )
                )
            }
        )

    }

}
