/*
 * Reloads recipients for the current state's id, trimming surrounding whitespace from the query.
 */
package uz.myid.android.sdk

class SearchQueryObserver(
    private val store: ParentRecipientExecutor
) {
    suspend operator fun invoke(query: String) {
        val state = (store.currentState() as ParentRecipientState).id
        store.loadRecipients(state, query.trim())
    }
}
