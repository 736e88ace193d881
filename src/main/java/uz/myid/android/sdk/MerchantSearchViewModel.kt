/*
 * Merchant search view model with two search paths. Typed or cleared text is trimmed, written to
 * the view state and pushed into a query flow. Once Observe starts that flow, each new query
 * cancels any manual search, waits for 500 ms without change, then searches by name. A Search
 * intent searches at once with the current state text. Both paths turn the repository result into
 * an error, list or empty state through one shared mapper.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import uz.gallenex.feature.myhome.search.merchant.args.MyHomeSearchMerchantArgs

class MerchantSearchViewModel(
    val repository: MerchantSearchRepository,
    val args: MyHomeSearchMerchantArgs,
) : BaseViewModel<SearchIntent, SearchAction, MyHomeSearchMerchantViewState, SearchState, Nothing>() {

    /**
     * Holds the latest trimmed query and starts empty; Observe skips that first value with
     * drop(1). Equal consecutive values are not re-emitted, so retyping the same trimmed text
     * starts no new search.
     */
    val state = MutableStateFlow("")
    /**
     * Job of the last explicit search; it is cancelled by the next Search intent or by any new
     * query from the flow.
     */
    var searchJob: Job? = null

    override fun handleIntent(intent: SearchIntent) {
        when (intent) {
            is SearchIntent.TextChanged -> {
                val trimmedText = intent.text.trim().toString()
                emit(SearchState.UpdateQuery(trimmedText))
                state.value = trimmedText
            }

            SearchIntent.Search -> {
                val value = getCurrentState().text
                searchJob?.cancel()
                searchJob = scope.launch {
                    repository.searchByName(value)
                        .map(::mapResult)
                        .collect(::emit)
                }
            }

            SearchIntent.Clear -> {
                val trimmedText = "".trim().toString()
                emit(SearchState.UpdateQuery(trimmedText))
                state.value = trimmedText
            }

            else -> Unit
        }
    }

    override fun handleActions(action: SearchAction) {
        when (action) {
            SearchAction.Observe -> {
                state.drop(1)
                    .onEach { searchJob?.cancel() }
                    .debounce(500L)
                    .mapLatest { query ->
                        repository.searchByName(query)
                            .first()
                            .let(::mapResult)
                    }
                    .onEach { searchState ->
                        emit(searchState)
                    }
                    .launchIn(scope)
            }

            else -> Unit
        }
    }

    private fun mapResult(result: Result<List<MerchantSearchModel>>): SearchState {
        return if (result.isFailure) {
            SearchState.SearchRequestError
        } else {
            // getOrThrow cannot throw here because failure was ruled out above.
            val merchants = result.getOrThrow()
            if (merchants.isNotEmpty()) {
                SearchState.SetIdleState(merchants)
            } else {
                SearchState.SearchResultEmpty(args.scope, getCurrentState().text)
            }
        }
    }
}
