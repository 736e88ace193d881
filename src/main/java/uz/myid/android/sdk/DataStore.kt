/*
 * Loads and saves stored items per HttpUrl; the companion exposes a shared Actions instance.
 */
package uz.myid.android.sdk

interface DataStore {
    fun loadItems(url: HttpUrl): LoadResult

    fun saveItems(url: HttpUrl, storedItems: List<StoredItem>)
    companion object {
        @JvmField
        val instance: Actions = Actions(0)
    }
}
