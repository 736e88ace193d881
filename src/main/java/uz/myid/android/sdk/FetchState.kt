package uz.myid.android.sdk

/**
 * Where a card list came from: nothing fetched yet, the local cache, or a fetcher (the first fetch,
 * or the remote API named by source). Result3.Error only comes from a fetcher.
 */
sealed class FetchState {
    data object IdleFetch : FetchState()

    data object Cache : FetchState()

    data object FirstFetch : FetchState()

    open class FetcherState(val source: String) : FetchState()

    class Remote(source: String) : FetcherState(source)
}
