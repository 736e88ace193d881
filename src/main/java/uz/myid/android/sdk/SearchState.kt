/*
 * Lists the states and events of merchant search as one sealed type, so a when over it can cover
 * every case. Object cases carry no data, while class cases carry the query, scope or merchant
 * list that each one needs.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.search.merchant.args.SearchMerchantScope
import uz.gallenex.feature.myhome.search.merchant.data.model.Merchant

internal sealed interface SearchState {
    data object RecentRequestLoading : SearchState
    data class SearchResultEmpty(val searchScope: SearchMerchantScope, val searchQuery: String) : SearchState
    data class UpdateRecentItems(
        val items: List<Merchant>,
        val newScreenState: SearchStatus,
    ) : SearchState
    data object SearchRequestLoading : SearchState
    data object SearchRequestError : SearchState
    data class SetIdleState(val items: List<Merchant>) : SearchState
    data class UpdateQuery(val query: String) : SearchState
}
