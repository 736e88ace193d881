/*
 * Dispatches a loading state, searches merchants by the query, then dispatches the mapped result,
 * so loading shows before the request starts.
 */
package uz.myid.android.sdk

internal suspend fun SearchExecutor.manualSearchByName(query: String) {
    dispatch(SearchState.SearchRequestLoading)
    val result = repository.searchMerchant(query)
    dispatch(mapResult(result))
}
