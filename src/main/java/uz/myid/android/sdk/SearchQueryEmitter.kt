/*
 * Each call dispatches SearchEffect.Loading to the recipient search store, whatever the query.
 */
package uz.myid.android.sdk

internal class SearchQueryEmitter(private val store: RecipientSearchStore) : suspend (String) -> Unit {
    override suspend fun invoke(query: String) {
        val message = SearchEffect.Loading
        store.dispatch(message)
    }
}
