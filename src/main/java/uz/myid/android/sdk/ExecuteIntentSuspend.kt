/*
 * Asks for the next merchants page only when CategoryState reports more pages and no load in
 * progress, passing along the current page, the pending pages and the search query.
 */
package uz.myid.android.sdk

internal suspend fun executeIntentSuspend(executor: PaymentsCategoryExecutor) {
    with(executor.getState<CategoryState>()) {
        if (hasMorePages && !isLoading) {
            executor.loadMerchantsPage(
                currentPage = currentPage,
                nextPages = nextPages,
                currentSearchQuery = currentSearchQuery
            )
        }
    }
}
