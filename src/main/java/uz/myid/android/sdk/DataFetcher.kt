/*
 * Base type for any source that loads its data in a suspend call and reports it as a FetchResult.
 */
package uz.myid.android.sdk

abstract class DataFetcher {
    abstract suspend fun fetchData(): FetchResult
}
