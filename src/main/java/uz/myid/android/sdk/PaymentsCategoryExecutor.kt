package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The executor of another version's payments category store: it loads the category, then its
 * recipients a page at a time, filtered by subcategory and searched by name. The pieces that run it
 * are ExecuteIntentCoroutine, ExecuteIntentSuspend and ExecuteActionLambda.
 */
class PaymentsCategoryExecutor internal constructor(
    private val api: PaymentCategoryApi,
    private val pageLoader: PaymentCategoryExecutor,
    private val dispatchers: CoroutineDispatchers,
    private val pageSize: Int,
    categoryId: Long,
) {
    private val states = MutableStateFlow(CategoryState(categoryId))

    val stateFlow: StateFlow<CategoryState> = states

    /** The query as typed; once it has been still for a while the list is cleared for it. */
    val searchQuery = MutableStateFlow<String?>(null)

    fun state(): CategoryState = states.value

    @Suppress("UNCHECKED_CAST")
    fun <T> getState(): T = states.value as T

    suspend fun loadCategoryModel(categoryId: Long) {
        states.update { it.copy(isLoading = true, isFailed = false) }
        withContext(dispatchers.io) { api.getCategory(categoryId) }
            .onSuccess { category ->
                // The recipients are asked for next.
                states.update {
                    it.copy(category = category, requestType = CategoryState.RequestType.RECIPIENTS_REQUEST, isLoading = false)
                }
            }
            .onFailure { states.update { it.copy(isLoading = false, isFailed = true) } }
    }

    /** A new filter starts the list again from its first page. */
    suspend fun fetchRecipients(categoryId: Long, filter: String?) {
        states.update { it.copy(recipientsFilter = filter, currentPage = 0, nextPages = 0, hasMorePages = true) }
        loadPage(categoryId, filter, state().currentSearchQuery, page = 0)
    }

    /** A page already loaded is not asked for again. */
    suspend fun loadMerchantsPage(currentPage: Int, nextPages: Int, currentSearchQuery: String?) {
        if (nextPages <= currentPage && state().recipients.isNotEmpty()) return
        val current = state()
        loadPage(current.categoryId, current.recipientsFilter, currentSearchQuery, page = nextPages)
    }

    /** Drops the recipients loaded for the old query; the next load starts at the first page. */
    suspend fun clearValues() {
        states.update {
            it.copy(
                currentSearchQuery = searchQuery.value,
                recipients = emptyList(),
                currentPage = 0,
                nextPages = 0,
                hasMorePages = true,
                requestType = CategoryState.RequestType.RECIPIENTS_REQUEST,
            )
        }
    }

    private suspend fun loadPage(categoryId: Long, filter: String?, query: String?, page: Int) {
        states.update { it.copy(isLoading = true, isFailed = false) }
        pageLoader.loadPage(categoryId, filter, query, page, pageSize)
            .onSuccess { found ->
                val items = found.map(pageLoader::toItem)
                states.update {
                    it.copy(
                        recipients = if (page == 0) items else it.recipients + items,
                        currentPage = page,
                        nextPages = page + 1,
                        hasMorePages = found.size >= pageSize,
                        isLoading = false,
                    )
                }
            }
            .onFailure { states.update { it.copy(isLoading = false, isFailed = true) } }
    }
}
