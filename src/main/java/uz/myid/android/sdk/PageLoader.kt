/*
 * Contract for paged loading: reset, initial load, previous page, and load by LoadType.
 */
package uz.myid.android.sdk

interface PageLoader<Key : Any, Value : Any> {
    fun reset()

    fun loadInitial(params: LoadParams<Key, Value>)

    fun loadPrevious(params: LoadParams<Key, Value>)

    fun loadPage(type: LoadType, params: LoadParams<Key, Value>)
}
