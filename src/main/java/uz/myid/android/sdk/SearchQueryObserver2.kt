/*
 * Passes each SearchState it receives to handleSearchState and suspends until that call returns.
 */
package uz.myid.android.sdk

internal class SearchQueryObserver(
    val executor: SearchExecutor
) {
    suspend operator fun invoke(event: SearchState) {
        executor.handleSearchState(
            state = event
        )
    }
}
