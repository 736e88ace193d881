/*
 * Holds the search screen state and derives, once at construction, the list to render and a
 * recipient lookup. Because the fields are vals computed in init, every copy() recomputes them
 * from the new inputs.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.search.data.model.Recipient

data class PaymentsSearchState(
    val recentRecipientTextHeaderListItem: TextHeaderListItem,
    val recentRecipientMerchantListItems: List<RecipientListItem2>,
    val recentRecipientsMap: Map<Long, Recipient>,
    val searchQuery: String?,
    val searchRecipientTextHeaderListItem: TextHeaderListItem,
    val searchRecipientMerchantListItems: List<RecipientListItem2>,
    val searchRecipientsMap: Map<Long, Recipient>,
    val searchRequestState: SearchRequestState,
    val entryPoint: String?
) {
    /**
     * A header followed by its recipient rows, or empty when the chosen section has no items.
     */
    val combinedItems: List<Any>

    val allRecipientsMap: LinkedHashMap<Long, Recipient>

    init {
        // Recent recipients while idle, otherwise the search results
        val items = buildList {
            // Recent recipients win only when idle and non-empty. For example, Idle with 0 recent
            // and 3 search items shows the search header plus 3 rows, and Searching with 5 recent
            // items falls through to the search section.
            if (searchRequestState is SearchRequestState.Idle && recentRecipientMerchantListItems.isNotEmpty()) {
                add(recentRecipientTextHeaderListItem)
                addAll(recentRecipientMerchantListItems)
            } else if (searchRecipientMerchantListItems.isNotEmpty()) {
                add(searchRecipientTextHeaderListItem)
                addAll(searchRecipientMerchantListItems)
            }
        }
        combinedItems = items
        // Both maps feed one lookup keyed by recipient id.
        allRecipientsMap = recentRecipientsMap.combine(searchRecipientsMap)
    }

    /**
     * Searching carries the query it was started with. The other states are singletons compared by
     * type.
     */
    interface SearchRequestState {
        class Searching(val searchQuery: String) : SearchRequestState

        object Idle : SearchRequestState

        object Success : SearchRequestState

        object Error : SearchRequestState
    }

}
