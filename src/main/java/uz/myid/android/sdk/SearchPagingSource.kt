package uz.myid.android.sdk

/**
 * Pages through the card-to-card search results for [search]:
 *  - loads pages with an increasing page number until a page comes back empty,
 *  - on error returns an error result.
 */
class SearchPagingSource(
    val search: String,
    val cardToCardRepository: CardToCardRepository,
) : su3<Int, Any>() {

    /**
     * Used as the key of the next page when the load parameters carry none; grows by one for each
     * non-empty page.
     */
    var pageCounter = 0

    /**
     * Returning null means a refresh has no anchor key and restarts from the counter.
     */
    override fun a(state: uu3<Int, Any>): Int? = null

    override suspend fun c(params: su3.a<Int>): su3.b<Int, Any> {
        return try {
            // Falls back to the counter when the load parameters give no key.
            val currentLoadingPageKey: Int = params.a() ?: pageCounter
            // Short pause before querying, so fast typing does not fire a request per keystroke.
            hY0.b(500L)

            val result =
                cardToCardRepository.searchHistory(
                    page = currentLoadingPageKey,
                    size = 10,
                    searchText = search,
                )

            val removeDuplicates: ArrayList<Any> = arrayListOf()
            when (result) {
                is Success -> {
                    if (result.body != null) {
                        removeDuplicates.clear()
                        ((result.body as PagedResponse).data as ArrayList<Any>?)?.let {
                            removeDuplicates.addAll(it)
                        }
                    }
                }
                is Failure -> {
                }
                is Loading -> {
                }
            }

            // An empty page, which includes failure, loading or a null body, gives a null next key
            // and so ends paging.
            su3.b.b_2(
                null,
                if (removeDuplicates.isEmpty()) {
                    null
                } else {
                    // Pre-increment, so the next key is one above the counter before this call;
                    // with the counter at 0, the next key is 1.
                    ++pageCounter
                },
                removeDuplicates,
            )
        } catch (e: Exception) {
            // Any exception, including a failed amount parse or cast, becomes an error result
            // instead of being thrown.
            su3.b.a(e)
        }
    }
}
