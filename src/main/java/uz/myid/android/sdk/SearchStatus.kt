/*
 * Search screen states: two loading kinds, idle, network failure and empty results.
 */
package uz.myid.android.sdk

enum class SearchStatus {
    LOADING_RECENT_ITEMS,
    LOADING_SEARCH_QUERY,
    IDLE,
    NETWORK_ERROR,
    EMPTY_SEARCH_RESULT
}
