/*
 * Turns search states into analytics events. Only an empty search result produces an event: its
 * name and location depend on whether the search covered all categories or one category, and the
 * typed query goes in as "input_txt". The event is then passed to the analytics manager. Other
 * states are dropped, the intent, action and label callbacks use the sink's defaults, and clearing
 * does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.search.merchant.args.SearchMerchantScope

class AnalyticsEventTracker3(
    private val analyticsManager: AnalyticsManager
) : AnalyticsMessageSink {
    override fun onMessage(message: Any?) {
        // The cast throws if the message is null or is not a SearchState.
        val screenErrorEvent: MyHomeNewEvent? = when (val searchState = message as SearchState) {
            is SearchState.SearchResultEmpty -> {
                MyHomeNewEvent(
                    eventName = when (searchState.searchScope) {
                        SearchMerchantScope.All -> SearchErrorEvent.CATEGORIES_SEARCH_ERROR.value
                        is SearchMerchantScope.Category -> SearchErrorEvent.MERCHANTS_SEARCH_ERROR.value
                    },
                    location = when (searchState.searchScope) {
                        SearchMerchantScope.All -> "Categories"
                        is SearchMerchantScope.Category -> "Category_payments"
                    },
                    params = mapOf(
                        "input_txt" to searchState.searchQuery
                    )
                )
            }

            else -> {
                null
            }
        }
        // Only a built event reaches the manager; null means nothing is tracked.
        screenErrorEvent?.let { event ->
            analyticsManager.trackEvent(event)
        }
    }

    override fun onIntent(message: Any?) {
        super.onIntent(message)
    }

    override fun onAction(message: Any?) {
        super.onAction(message)
    }

    override fun onLabel(message: Any?) {
        super.onLabel(message)
    }

    override fun onClear() {
        /*nothing*/
    }
}
