package uz.myid.android.sdk

import uz.gallenex.feature.myhome.search.merchant.args.SearchMerchantScope

class AnalyticsEventTracker3(
    private val analyticsManager: AnalyticsManager
) : AnalyticsMessageSink {
    /**
     * Only empty search results produce an analytics event; every other search state gives null
     * and nothing is tracked. The cast throws for any message that is not a SearchState.
     */
    override fun onMessage(message: Any) {
        val screenErrorEvent: ApiErrorResponse? = when (val searchState = message as SearchState) {
            is SearchState.SearchResultEmpty -> {
                ApiErrorResponse(
                    action = when (searchState.searchScope) {
                        SearchMerchantScope.All -> SearchErrorEvent.CATEGORIES_SEARCH_ERROR.value
                        is SearchMerchantScope.Category -> SearchErrorEvent.MERCHANTS_SEARCH_ERROR.value
                    },
                    from = when (searchState.searchScope) {
                        SearchMerchantScope.All -> "Categories"
                        is SearchMerchantScope.Category -> "Category_payments"
                    },
                    additionalInfo = mapOf(
                        "input_txt" to searchState.searchQuery
                    )
                )
            }

            is SearchState.Error,
            SearchState.Idle,
            is SearchState.Loading,
            is SearchState.SearchResultLoaded -> {
                null
            }
        }
        screenErrorEvent?.let { event ->
            analyticsManager.trackEvent(event)
        }
    }

    override fun onStart(message: Any) {
        super.onStart(message)
    }

    override fun onStop(message: Any) {
        super.onStop(message)
    }

    override fun onPause(message: Any) {
        super.onPause(message)
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    override fun onCleared() {
        /*nothing*/
    }
}
