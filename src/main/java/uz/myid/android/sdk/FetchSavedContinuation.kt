/*
 * Requests saved transactions from the repository, passing null and 0.
 */
package uz.myid.android.sdk

class FetchSavedContinuation(
    private val repository: TransactionRepository,
    ) {
    suspend fun fetchSaved(): MyIdResult3<TransactionsPageData> = repository.fetchSavedPage(null, 0)
}
