package uz.myid.android.sdk

import uz.gallenex.feature.payments.search.data.model.Recipient

/** What the recipient search's executor ([RecipientSearchStore]) tells the payments search state. */
internal sealed interface SearchEffect {
    /** The recent recipients' rows, and the recent recipients by id. */
    class Loaded(val recipients: List<RecipientListItem2>, val recentRecipientMap: Map<Long, Recipient>) : SearchEffect

    /** The query as typed (trimmed). */
    class Query(val query: String) : SearchEffect

    /** A changed query's search has started. */
    data object Loading : SearchEffect

    /** The recipients found for the query; null when the search failed. */
    class SearchResult(val recipients: List<Recipient>?) : SearchEffect

    data object Dismissed : SearchEffect

    /** The recent rows with a picked recipient put first, and the recent recipients by id with it. */
    class RecipientsLoaded(
        val recentRecipients: List<RecipientListItem2>,
        val recentRecipientsMap: Map<Long, Recipient>,
    ) : SearchEffect
}
