/*
 * When invoked with a query, cancels the executor's current search job if one exists.
 */
package uz.myid.android.sdk

internal class ObserveSearchQueryCoroutine(
    private val executor: SearchExecutor,
) {

    suspend operator fun invoke(query: String) {
        executor.searchJob?.cancel(null)
    }
}
