/*
 * On run, dispatches Cleared to the executor if the current query is null or blank, and does
 * nothing otherwise.
 */
package uz.myid.android.sdk

class SearchQueryChangesCollector(
    private val executor: PaymentsSearchRecipientsExecutor
) {
    var query: String? = null

    fun run() {
        val q = query
        if (q == null || q.isBlank()) executor.dispatch(SearchQueryEvent.Cleared)
    }
}
